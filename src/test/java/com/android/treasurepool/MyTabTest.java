/*
 * Robolectric tests for the "my" tab of the main screen and the screens reached from it: the user
 * card, rows that need login, calling service, cache clearing, logout, nickname and WeChat
 * changes, avatar pick or capture and crop, feedback with photos, sharing, and update dialogs.
 * Most tests reach the tab through myTab, which clicks menu_coupon and asserts MainMyFragment is
 * shown, then drive the UI with AppRule's click, type and follow helpers. Outcomes are read from
 * toasts, the latest dialog, the next started intent or the Store returned by StandIn.start(). The
 * version tests change the Store's version map and write the old values back in finally blocks.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.click;
import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.ui.activity.AboutActivity;
import com.sydetor.jubaochi.ui.activity.AccommodationQuotaActivity;
import com.sydetor.jubaochi.ui.activity.FeedbackActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MessageManagerActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.activity.UpdateNickNameActivity;
import com.sydetor.jubaochi.ui.activity.UserUpdateNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.UpdateUserPhotolDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogSureCancel;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApk;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApkForce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Map;

import standin.server.StandIn;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static void signOut() {
        // Clearing the singleton's login makes the next boot start signed out, whatever an earlier
        // test left behind.
        AppData.getInstance().logout();
    }

    /** Opens the "my" tab of the given main screen. */
    private static FragmentActivity myTab(Activity main) throws Exception {
        // The "my" tab sits behind menu_coupon; the assertion message prints whichever fragment is
        // shown if it is not MainMyFragment.
        click(main.findViewById(R.id.menu_coupon));
        android.support.v4.app.Fragment shown = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        assertTrue("shown: " + shown, shown instanceof com.sydetor.jubaochi.ui.fragment.MainMyFragment);
        return (FragmentActivity) main;
    }

    /** Boots the app (as left: signed in or out) and opens the "my" tab. */
    private static FragmentActivity myTab() throws Exception {
        // The session is not touched here, so callers wanting the signed-out tab call signOut
        // first.
        return myTab(AppRule.boot().get());
    }

    @Test
    public void myTabShowsMyCard() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        assertEquals("测试客户", text(main, R.id.nick_name));
        // The phone keeps its first three and last four digits with four stars between, e.g.
        // 13800138000 shows as 138****8000.
        assertEquals("138****8000", text(main, R.id.txt_phone_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout_btn).getVisibility());
    }

    @Test
    public void signedOutRowsAskForLoginExceptMessagesAndAbout() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        // When signed out, each of these six rows must start LoginNewActivity instead of its own
        // screen; the started queue is cleared before each click so the check sees only that row's
        // intent.
        for (int row : new int[]{R.id.llMyCenter, R.id.llpolicy, R.id.llMyBill, R.id.ll_accomodation,
                R.id.feedback, R.id.ll_my_invoice}) {
            shadowOf(main).clearNextStartedActivities();
            click(main.findViewById(row));
            assertEquals(LoginNewActivity.class.getName(), nextStarted(main));
        }
        // Messages and About still open without login, and the logout button is gone when no one
        // is signed in.
        click(main.findViewById(R.id.ll_my_message));
        assertEquals(MessageManagerActivity.class.getName(), nextStarted(main));
        click(main.findViewById(R.id.about_btn));
        assertEquals(AboutActivity.class.getName(), nextStarted(main));
        assertEquals(View.GONE, main.findViewById(R.id.logout_btn).getVisibility());
    }

    @Test
    public void signedInRowsOpenTheirScreens() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.llMyCenter));
        assertEquals(UserUpdateNewActivity.class.getName(), nextStarted(main));
        click(main.findViewById(R.id.llpolicy));
        assertEquals(MyPolicyNewActivity.class.getName(), nextStarted(main));
        click(main.findViewById(R.id.llMyBill));
        assertEquals(MyWalletBillActivity.class.getName(), nextStarted(main));
        click(main.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main));
        // The llLlgl row opens WebViewNewActivity and passes the page address in the loadUrl
        // extra, so the intent itself is read instead of using nextStarted.
        click(main.findViewById(R.id.llLlgl));
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://m.insurance.example/#/lpgl", guide.getStringExtra("loadUrl"));
        // Signed in, the invoice row only shows a toast and starts no screen, unlike the
        // signed-out case where it asks for login.
        click(main.findViewById(R.id.ll_my_invoice));
        assertEquals("该功能即将上线，尽情期待！", toast());
    }

    @Test
    public void callUsDialsTheServiceNumber() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.ll_Phone));
        // The dial needs confirming first: the intent is only started after tv_sure in the latest
        // dialog is clicked, and its data must be the tel: URI of the service number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        // Read from the application's queue rather than the activity's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getData().toString());
    }

    @Test
    public void aboutShowsTheVersionAndMessagesOpenTheirPage() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.about_btn));
        AboutActivity about = AppRule.follow(main);
        assertEquals("版本:5.0.05", text(about, R.id.tv_version));

        // Messages open MessageManagerActivity with its page address passed in the loadUrl extra.
        click(main.findViewById(R.id.ll_my_message));
        MessageManagerActivity messages = AppRule.follow(main);
        assertEquals("http://m.insurance.example/#/myMessage", messages.getIntent().getStringExtra("loadUrl"));
    }

    @Test
    public void accommodationQuotaListsRecordsAndExtractsAnAmount() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.ll_accomodation));
        AccommodationQuotaActivity quota = AppRule.follow(main);
        // The available amount is parsed as BigDecimal so the later check is exact: e.g. 1000.00
        // minus 100 gives 900.00, and compareTo treats it as equal to a shown 900 despite the
        // different scale.
        BigDecimal before = new BigDecimal(text(quota, R.id.tvHaveAmount));
        RecyclerView list = (RecyclerView) quota.findViewById(R.id.recycler_view);
        int records = ((BaseQuickAdapter) list.getAdapter()).getData().size();
        // The Store must already hold at least two quota records for this user before the
        // extraction adds one.
        assertTrue(records >= 2);

        click(quota.findViewById(R.id.tvExtract));
        // The amount dialog is the most recent dialog, so it is read right after tvExtract is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_money)).setText("100");
        click(dialog.findViewById(R.id.tv_sure));

        assertEquals("提取成功", toast());
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(new BigDecimal(text(quota, R.id.tvHaveAmount))));
        // A successful extraction adds one record, so the count goes from records to records + 1.
        assertEquals(records + 1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void accommodationQuotaRefusesMissingOrTooLargeAmountsAndFiltersByDate() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.ll_accomodation));
        AccommodationQuotaActivity quota = AppRule.follow(main);

        click(quota.findViewById(R.id.tvExtract));
        // tv_sure with the money field left empty is refused with a prompt to enter an amount.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("请输入提取金额", toast());

        click(quota.findViewById(R.id.tvExtract));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_money)).setText("99999999");
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("可用额度不足", toast());

        // The title's right button opens the date filter; the typed range must leave exactly one
        // record in the list.
        click(quota.findViewById(R.id.id_title_right));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etStartDate)).setText("2019-01-01");
        ((EditText) filter.findViewById(R.id.etEndDate)).setText("2019-01-31");
        click(filter.findViewById(R.id.btnSure));
        RecyclerView list = (RecyclerView) quota.findViewById(R.id.recycler_view);
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        // A 4096-byte file in the cache directory gives the clear action something to delete.
        File junk = new File(main.getCacheDir(), "junk.tmp");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();

        click(main.findViewById(R.id.ll_clear));
        // Waits real time and then idles, so work the clear action runs after a delay or off the
        // main looper has a chance to finish before the file and the toast are checked.
        Thread.sleep(1500);
        AppRule.idle();
        assertFalse(junk.exists());
        assertEquals("清理完成", toast());
    }

    @Test
    public void logOutEndsTheSessionAfterConfirming() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.logout_btn));
        // The logout confirmation is an RxDialog2; only clicking its sure view ends the session
        // and starts the login screen.
        RxDialog2 dialog = (RxDialog2) ShadowDialog.getLatestDialog();
        click(dialog.getSureView());
        assertEquals(LoginNewActivity.class.getName(), nextStarted(main));
        assertFalse(AppData.getInstance().isLogin());
    }

    @Test
    public void nicknameChangeIsSavedAndShown() throws Exception {
        // A second account, 13700137000, is used so renaming it leaves the 13800138000 name that
        // other tests check unchanged.
        FragmentActivity main = myTab(AppRule.signIn("13700137000", "123456"));
        click(main.findViewById(R.id.llMyCenter));
        UserUpdateNewActivity center = AppRule.follow(main);
        click(center.findViewById(R.id.rl_user_name));
        UpdateNickNameActivity nick = AppRule.follow(center);

        // Typing the current name back and saving must be refused with a no-change toast.
        type(nick, R.id.edit_text_nick, AppData.getInstance().getUserBean().getUserName());
        click(nick.findViewById(R.id.id_title_right));
        assertEquals("昵称无任何修改", toast());

        type(nick, R.id.edit_text_nick, "新昵称");
        click(nick.findViewById(R.id.id_title_right));
        // A real change finishes the nickname screen and is written to the Store's record for that
        // mobile number.
        assertTrue(nick.isFinishing());
        assertEquals("新昵称", StandIn.start().userByMobile("13700137000").get("userName"));
    }

    @Test
    public void weChatIsUnboundAfterConfirming() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn("13700137000", "123456"));
        click(main.findViewById(R.id.llMyCenter));
        UserUpdateNewActivity center = AppRule.follow(main);
        // This account starts bound to WeChat; confirming txt_sure in the dialog must unbind it on
        // screen and set bindOtherLogin to false in the Store.
        assertEquals("已绑定", text(center, R.id.txt_wechat));

        click(center.findViewById(R.id.rl_bind_wechat));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        assertEquals("未绑定", text(center, R.id.txt_wechat));
        assertEquals(Boolean.FALSE, StandIn.start().userByMobile("13700137000").get("bindOtherLogin"));
    }

    /** A picture file as a gallery keeps it. */
    private static File picture(Activity a, String name, int width, int height) throws Exception {
        // Writes a blank ARGB_8888 bitmap of the given size as a PNG into the cache directory;
        // only the file and its size matter to the tests.
        File file = new File(a.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** A gallery (pick) and a crop screen installed on the phone, as most phones have. */
    private static void installGalleryWithCrop() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.PickActivity");
        ComponentName crop = new ComponentName("com.example.gallery", "com.example.gallery.CropActivity");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        pm.addActivityIfNotPresent(gallery);
        pm.addIntentFilterForActivity(gallery, pick);
        IntentFilter cropping = new IntentFilter("com.android.camera.action.CROP");
        cropping.addCategory(Intent.CATEGORY_DEFAULT);
        cropping.addDataType("image/*");
        pm.addActivityIfNotPresent(crop);
        pm.addIntentFilterForActivity(crop, cropping);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void avatarFromTheAlbumIsCroppedUploadedAndShownOnMyCard() throws Exception {
        // The crop handler must be present before the flow starts, since the app sends a crop
        // intent as soon as the pick result comes back.
        installGalleryWithCrop();
        UserUpdateNewActivity centre = userCentre();
        click(photoChoice(centre).findViewById(R.id.txt_album));

        // the gallery answers with the photo the user picked
        ShadowActivity.IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = picture(centre, "IMG_0001.png", 800, 600);
        // Answers the pick intent with the photo's file URI as data, then idles so the app can
        // react by starting the crop.
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRule.idle();

        // the crop screen writes the 350 x 350 square where the app asked
        ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // outputX of 350 matches the 350 x 350 square written below.
        assertEquals(350, crop.intent.getIntExtra("outputX", 0));
        // (the app's FileProvider names a file of its photo folder; Robolectric on this JVM cannot open
        // provider file descriptors, so the square is written to that file directly)
        Uri target = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must carry the app's own provider authority; its last path segment names
        // the file in the photo folder under treasurePoolDir.
        assertEquals("com.android.treasurepool", target.getAuthority());
        File square = new File(WeChatApiConfig.treasurePoolDir + "photo", target.getLastPathSegment());
        FileOutputStream out = new FileOutputStream(square);
        Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The exact PNG bytes are kept so the upload can be compared byte for byte with what the
        // Store kept.
        byte[] cropped = java.nio.file.Files.readAllBytes(square.toPath());
        shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppRule.idle();

        Store store = StandIn.start();
        // The uploaded image's URL is recorded on the signed-in user; head_10001_ ties it to the
        // same 10001 the feedback and share tests expect as the user id.
        String url = (String) store.userByMobile("13800138000").get("headImage");
        assertTrue(url, url.contains("/staticweb/images/head_10001_"));
        Map<String, Object> kept = (Map<String, Object>) store.data().get("headImages");
        // headImages is keyed by the URL from staticweb/ onward, e.g. a URL ending in
        // /staticweb/images/head_10001_a.png is stored under staticweb/images/head_10001_a.png.
        assertArrayEquals(cropped, (byte[]) kept.get(url.substring(url.indexOf("staticweb/"))));

        // A fresh boot reloads the user card, whose head image must now be the uploaded URL.
        myTab(AppRule.boot().get());
        assertEquals(url, AppData.getInstance().getUserBean().getHeadImage());
    }

    @Test
    public void avatarFromTheCameraCropsTheTakenPhoto() throws Exception {
        installGalleryWithCrop();
        // A capture activity is added beside the gallery and crop handlers, so the camera choice
        // has somewhere to go.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(camera);
        pm.addIntentFilterForActivity(camera, capture);
        UserUpdateNewActivity centre = userCentre();
        click(photoChoice(centre).findViewById(R.id.txt_camera));

        // the camera app saves the photo where the app asked
        ShadowActivity.IntentForResult shot = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(WeChatApiConfig.treasurePoolDir + "photo", output.getLastPathSegment());
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The camera answers with no data intent, so the app can only use the output file it
        // named; the crop intent's data must therefore be that same URI.
        shadowOf(centre).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppRule.idle();

        ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(output, crop.intent.getData());
    }

    /**
     * Signs in with AppRule.signIn()'s account and opens the user centre from the my tab.
     */
    private static UserUpdateNewActivity userCentre() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.llMyCenter));
        return AppRule.follow(main);
    }

    /** Taps the avatar; returns the camera / album choice it shows. */
    private static View photoChoice(UserUpdateNewActivity centre) throws Exception {
        click(centre.findViewById(R.id.user_heads));
        // The choice is shown as a fragment of the user centre, so it is found by type among the
        // fragments; if none matches, the test fails.
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateUserPhotolDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no photo choice shown");
    }

    /** The picker's answer when the user picked these files. */
    private static Intent picked(File... files) {
        // files must hold at least one file: the first builds the ClipData and the rest are added
        // as items, as a multi-select picker answers; an empty array throws at files[0].
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** Opens feedback from the My tab, laid out so its grids show their tiles. */
    private static FeedbackActivity openFeedback() throws Exception {
        FragmentActivity main = myTab(AppRule.signIn());
        click(main.findViewById(R.id.feedback));
        FeedbackActivity feedback = AppRule.follow(main);
        // Laying out the decor view gives the grids child views to tap.
        AppRule.laidOut(feedback.getWindow().getDecorView());
        return feedback;
    }

    private static void tapTile(FeedbackActivity feedback, int gridId, int position) throws Exception {
        GridView grid = (GridView) feedback.findViewById(gridId);
        // Laid out again before each tap because a change to the grid's adapter can leave the new
        // tiles without views yet, and getChildAt(position) needs the tile's view.
        AppRule.laidOut(feedback.getWindow().getDecorView());
        // position is passed as both position and id; the idle then lets the resulting work run.
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppRule.idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackWithTypeTextAndPhotosIsStoredWithItsFiles() throws Exception {
        FeedbackActivity feedback = openFeedback();
        // Tile 2 of the type grid shows that type's description, and the stored comment later
        // carries type "2".
        tapTile(feedback, R.id.gridView, 2);
        assertEquals("理赔过程中的任何问题；", text(feedback, R.id.txt_type_detail));
        type(feedback, R.id.edit_text, "理赔材料要上传哪些？");
        // Tile 0 of the empty photo grid starts an ACTION_GET_CONTENT picker.
        tapTile(feedback, R.id.photoGrid, 0);
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                picked(picture(feedback, "a.png", 64, 64), picture(feedback, "b.png", 64, 64)));
        // Two picked photos plus the add tile give three tiles.
        assertEquals(3, ((GridView) feedback.findViewById(R.id.photoGrid)).getAdapter().getCount());

        click(feedback.findViewById(R.id.txt_submit_btn));
        // Submitting shows an RxDialog, and the last entry of the Store's comments list must hold
        // the type, the text, user 10001 and both files.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialog);
        java.util.List<Object> comments = (java.util.List<Object>) StandIn.start().data().get("comments");
        Map<String, Object> comment = (Map<String, Object>) comments.get(comments.size() - 1);
        assertEquals("2", comment.get("type"));
        assertEquals("理赔材料要上传哪些？", comment.get("content"));
        // Compared through String.valueOf so the check holds whether the Store keeps the id as a
        // number or a string.
        assertEquals("10001", String.valueOf(comment.get("userId")));
        assertEquals(2, ((java.util.List<Object>) comment.get("files")).size());
    }

    @Test
    public void myFeedbackOpensItsPage() throws Exception {
        FeedbackActivity feedback = openFeedback();
        click(feedback.findViewById(R.id.tv_feedback));
        Intent page = shadowOf(feedback).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.feedback.example/#/myFeedback", page.getStringExtra("loadUrl"));
    }

    @Test
    public void feedbackNeedsTextAndKeepsAtMostNinePhotos() throws Exception {
        FeedbackActivity feedback = openFeedback();
        // With no text typed, submit only shows a toast asking for content.
        click(feedback.findViewById(R.id.txt_submit_btn));
        assertEquals("请输入问题和意见内容", toast());

        tapTile(feedback, R.id.photoGrid, 0);
        // Ten files are picked at once against a limit of nine: the grid keeps nine photos and,
        // being full, drops the add tile, so the count is 9 rather than 10 or 11.
        File[] ten = new File[10];
        for (int i = 0; i < ten.length; i++) {
            ten[i] = picture(feedback, "p" + i + ".png", 32, 32);
        }
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, picked(ten));
        // nine photos and no add tile after them
        assertEquals(9, ((GridView) feedback.findViewById(R.id.photoGrid)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheInvitationLinkToWeChatAndNeedsQq() throws Exception {
        // After signing in, a package named com.tencent.mm is installed so the app finds WeChat,
        // and then a main screen is booted.
        AppRule.signIn();
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        click(main.findViewById(R.id.image_share));
        ShareActivity share = AppRule.follow(main);

        click(share.findViewById(R.id.ivWx));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The ACTION_SEND is aimed at the WeChat package, and its text carries the invitation link
        // with inviter=10001.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.insureapp.example/#/register?inviter=10001"));

        click(share.findViewById(R.id.ivQQ));
        // No QQ package is installed, so its button only shows an install-QQ toast.
        assertEquals("未安装QQ,请先安装QQ", toast());
    }

    /** Publishes a newer version on the stand-in; the app starts afresh, so no earlier check was dismissed. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> publishVersion(long versionCode, long minVersionCode) {
        // Takes a LinkedHashMap copy of the version entry before raising versionCode and
        // minVersionCode; resetCancelFlag clears any dismissal remembered from an earlier boot so
        // the dialog is not skipped.
        java.util.Map<String, Object> version = (java.util.Map<String, Object>) StandIn.start().data().get("version");
        java.util.Map<String, Object> old = new java.util.LinkedHashMap<>(version);
        version.put("versionCode", versionCode);
        version.put("minVersionCode", minVersionCode);
        com.sydetor.jubaochi.common.helper.VersionUpdateHelper.resetCancelFlag();
        return old;
    }

    @SuppressWarnings("unchecked")
    private static void restoreVersion(java.util.Map<String, Object> old) {
        ((java.util.Map<String, Object>) StandIn.start().data().get("version")).putAll(old);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        signOut();
        // The raised versionCode with the lower minVersionCode must bring the optional update
        // dialog; the next test raises minVersionCode too and expects the forced one.
        java.util.Map<String, Object> old = publishVersion(5006, 5000);
        try {
            AppRule.boot();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("shown: " + offer, offer instanceof RxDialogUpdateApk);
            click(((RxDialogUpdateApk) offer).getSureView());
            // A second RxDialogSureCancel must be confirmed before the download goes ahead.
            Dialog notWifi = ShadowDialog.getLatestDialog();
            assertTrue(notWifi instanceof RxDialogSureCancel);
            click(((RxDialogSureCancel) notWifi).getSureView());

            Intent install = null;
            // Gives the download up to 100 rounds of idling to start the installer; if none comes,
            // assertNotNull fails.
            for (int i = 0; i < 100 && install == null; i++) {
                AppRule.idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The installer is reached through ACTION_VIEW with the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Runs even when an assertion fails, so later boots do not see the raised version.
            restoreVersion(old);
        }
    }

    @Test
    public void tooOldVersionGetsTheForcedUpdateThatBackCannotClose() throws Exception {
        signOut();
        java.util.Map<String, Object> old = publishVersion(5007, 5006);
        try {
            AppRule.boot();
            Dialog forced = ShadowDialog.getLatestDialog();
            assertTrue("shown: " + forced, forced instanceof RxDialogUpdateApkForce);
            // Both the down and the up of BACK are sent, since a dialog can handle back on either;
            // the forced dialog must still be showing afterwards.
            forced.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            forced.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(forced.isShowing());
        } finally {
            restoreVersion(old);
        }
    }
}
