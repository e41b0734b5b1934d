// Stand-in for the app's backend: the one table of paths and their handlers.
package standin.server;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Paths as the app builds them in com.sydetor.jubaochi.common.account.ApiUrls (the constant is
 * named beside each), without the host: the same path answers on every API host the hosts file
 * points here. Paths under "api/" need a signed-in token ({@link StandIn} answers 401 otherwise);
 * "noapi/" paths and "auth/login" are open.
 */
public final class Routes {

    /** AppData.getVersionStr2(). */
    static final String VERSION = "2.0";
    static final String API = "api/" + VERSION;
    static final String NOAPI = "noapi/" + VERSION;

    /** "api/" paths the app calls without a token (WeChat sign-in and unbind). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            API + "/crm/wechat/getUserWechatInfo",                                       // WECHAT_USER_INFO_URL
            API + "/policy/common/createAndDownPolicy"));                                // CREATE_AND_DOWN_POLICY_URL (plain download, no token)

    private Routes() {
    }

    static Map<String, Handler> table() {
        Map<String, Handler> t = new LinkedHashMap<>();

        // home screen
        t.put(NOAPI + "/app/banner/queryListByModuleType", AppArea::banners);            // BANNER_LIST_URL
        t.put(API + "/app/banner/queryListByModuleType", AppArea::banners);              // BANNER_LIST_ALT_URL
        t.put(NOAPI + "/jbc/operationBar/getOperationBarInfo", AppArea::operationBar);   // OPERATION_BAR_INFO_URL
        t.put(NOAPI + "/app/notice/getDefaultNotice", AppArea::defaultNotice);           // DEFAULT_NOTICE_URL
        t.put(NOAPI + "/app/version/getVersionUpdate", AppArea::versionUpdate);          // VERSION_UPDATE_ALT_URL
        t.put(API + "/app/version/getVersionUpdate", AppArea::versionUpdate);            // VERSION_UPDATE_URL

        // products
        t.put(NOAPI + "/product/queryMaxProductInfo", ProductArea::maxProductInfo);      // MAX_PRODUCT_INFO_URL
        t.put(NOAPI + "/product/getAllProductTerm", ProductArea::allProductTerm);        // ALL_PRODUCT_TERM_URL

        // sign-in, SMS codes, account
        t.put("auth/login", AccountArea::login);                                         // LOGIN_AUTH_URL
        t.put(NOAPI + "/app/h5/smsLogin", AccountArea::smsLogin);                        // SMS_LOGIN_URL
        t.put(API + "/message/sms/send", AccountArea::sendSms);                          // SMS_SEND_URL
        t.put(NOAPI + "/message/sms/send", AccountArea::sendSms);                        // SMS_SEND_ALT_URL
        t.put(NOAPI + "/message/sms/sendMessage", AccountArea::sendSms);                 // SMS_SEND_MESSAGE_URL
        t.put(NOAPI + "/crm/user/reset", AccountArea::resetPassword);                    // CRM_USER_RESET_URL
        t.put(API + "/crm/updateUserPhone", AccountArea::updatePhone);                   // UPDATE_USER_PHONE_URL
        t.put(API + "/crm/user/myCard", AccountArea::myCard);                            // CRM_USER_MY_CARD_URL

        // my policies, policy files, declarations, group staff changes
        t.put(API + "/policy/order/myPolicy", PolicyArea::myPolicy);                     // MY_POLICY_URL
        t.put(API + "/policy/order/oneDetail", PolicyArea::oneDetail);                   // ORDER_ONE_DETAIL_URL (CUSTOMER_ORDER_DETAIL_URL)
        t.put(API + "/policy/common/getPolicyUrl", PolicyArea::policyUrl);               // GET_POLICY_URL
        t.put(NOAPI + "/policy/common/downloadPolicyFile", PolicyArea::policyFile);      // the files policyUrl names
        t.put(API + "/policy/order/declareList", PolicyArea::declareList);               // DECLARE_LIST_URL
        t.put(API + "/policy/order/submitOpDeclare", PolicyArea::submitDeclare);         // SUBMIT_OP_DECLARE_URL
        t.put(API + "/policy/order/openDecalreDetail", PolicyArea::declareDetail);       // OPEN_DECLARE_DETAIL_URL
        t.put(API + "/policy/common/createAndDownPolicy", PolicyArea::declareFile);      // CREATE_AND_DOWN_POLICY_URL
        t.put(API + "/policy/order/getGroupUserUpdateInfo", PolicyArea::replaceHistory); // GROUP_USER_UPDATE_INFO_URL

        // my tab: user card, avatar, WeChat unbind, feedback, share, accommodation quota, app package
        t.put(API + "/crm/user/updateMyCard", MyArea::updateMyCard);                     // CRM_USER_UPDATE_MY_CARD_URL
        t.put(API + "/crm/uploadHeadImg", MyArea::uploadHeadImg);                         // UPLOAD_HEAD_IMG_URL
        t.put(API + "/crm/wechat/getUserWechatInfo", MyArea::wechatUserInfo);             // WECHAT_USER_INFO_URL
        t.put(API + "/app/comment/add", MyArea::addComment);                              // ADD_COMMENT_URL
        t.put(API + "/app/comment/uploadCommentFile", MyArea::uploadCommentFile);         // UPLOAD_COMMENT_FILE_URL
        t.put(NOAPI + "/crm/jbcshare", MyArea::shareLink);                                // JBC_SHARE_URL
        t.put(API + "/policy/order/getIntegralAmount", MyArea::quotaAmount);              // INTEGRAL_AMOUNT_URL
        t.put(API + "/policy/order/getIntegralAmountRecord", MyArea::quotaRecords);       // INTEGRAL_AMOUNT_RECORD_URL
        t.put(API + "/policy/order/extractIntegralAmount", MyArea::quotaExtract);         // EXTRACT_INTEGRAL_AMOUNT_URL
        t.put("staticweb/app-package/app_V2.0.0.apk", MyArea::appPackage);                // the version's url (data.json)

        // read-outs for tests running outside the server's class loader or process
        t.put("standin/lastSmsCode", AccountArea::testLastSmsCode);
        t.put("standin/tokenFor", AccountArea::testTokenFor);
        t.put("standin/user", AccountArea::testUser);
        return t;
    }
}
