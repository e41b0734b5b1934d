/*
 * Reads contacts from the phone's contact store or from the SIM card and returns them as
 * "name_number" strings. As a side effect, it fills the public cmaps list with one map per contact
 * that has a number. Each read clears cmaps first, so after a call the list holds only the last
 * source read.
 */
package com.fenvofen.hiyees.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机联系人获取
 */
public class PhoneContactsUtil {
    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Results of the most recent read. Each map holds contactName, phoneNumber, free and, for
     * phone contacts only, alpha.
     */
    public ArrayList<Map<String, String>> cmaps = new ArrayList<>();

    /**
     * The column order must match the index constants: display_name is column 0 and data1, the
     * number, is column 1.
     */
    public static final String[] PHONES_PROJECTION = new String[]{
            "display_name", "data1", "sort_key"};

    public static final String[] PHONE2S_PROJECTION = new String[]{
            "contact_id", "data2", "data1", "display_name", "photo_id"};

    /**
     * Returns a new instance on every call, so each caller gets its own cmaps list.
     */
    public static PhoneContactsUtil getPhoneContactsUtilInstance() {
        return new PhoneContactsUtil();
    }

    public String[] getPhoneContacts(Context mContext) {
        // Clears results from any earlier read so the two sources are never mixed.
        if (cmaps.size() > 0)
            cmaps.clear();
        ContentResolver resolver = mContext.getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION,
                null, null, "sort_key");
        // The array is sized to every row the cursor returns, including rows skipped below for
        // having no number.
        String[] mContactsInfo = new String[phoneCursor != null ? phoneCursor.getCount() : 0];
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                // Entries are placed by cursor position, so skipped rows leave null gaps. Example:
                // if row 1 of 3 has no number, index 1 stays null.
                mContactsInfo[phoneCursor.getPosition()] = contactName + "_"
                        + CommonUtils.replaceBlank(phoneNumber);

                // sort_key is read by name rather than by a constant, and it is stored as alpha
                // for ordering or grouping.
                String alpha = phoneCursor
                        .getString(phoneCursor.getColumnIndex("sort_key"));
                // Map封装数据：联系人，联系电话
                map.put("contactName", contactName);
                map.put("phoneNumber", CommonUtils.replaceBlank(phoneNumber));
                map.put("alpha", alpha);
                // Every contact starts with free set to "false".
                map.put("free", "false");
                cmaps.add(map);
            }
            phoneCursor.close();
        }
        return mContactsInfo;
    }

    public String[] getSIMContacts(Context mContext) {
        if (cmaps.size() > 0)
            cmaps.clear();
        ContentResolver resolver = mContext.getContentResolver();
        // 获取Sim卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        // Queries the SIM card's contact table. This returns null on devices without one, which
        // gives an empty array.
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, "sort_key");
        String[] mContactsInfo = new String[phoneCursor != null ? phoneCursor.getCount() : 0];
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                // Unlike the phone-contact read, the array entry keeps the raw number and only the
                // map copy has blanks removed.
                mContactsInfo[phoneCursor.getPosition()] = contactName + "_"
                        + phoneNumber;
                // Map封装数据：联系人，联系电话
                map.put("contactName", contactName);
                map.put("phoneNumber", CommonUtils.replaceBlank(phoneNumber));
                map.put("free", "false");
                cmaps.add(map);
            }
            phoneCursor.close();
        }
        return mContactsInfo;
    }
}
