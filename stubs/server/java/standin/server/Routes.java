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

    /** "api/" paths the app calls without a token (WeChat bind and unbind). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            API + "/crm/wechat/getUserWechatInfo",                                       // WECHAT_USER_INFO_URL
            API + "/policy/common/createAndDownPolicy",                                  // CREATE_AND_DOWN_POLICY_URL (plain download, no token)
            "api/extend/extendProtocol", "api/extend/updateExtendUser"));                // older version (OldArea): it sends userId, no token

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

        // annual / group policy requests, group staff per job type and their changes
        t.put(API + "/policy/order/createPolicyTask", GroupArea::createPolicyTask);       // CREATE_POLICY_TASK_URL
        t.put(API + "/product/newGroupJobTypeList", GroupArea::jobTypeList);              // NEW_GROUP_JOB_TYPE_LIST_URL
        t.put(API + "/policy/order/groupUserList", GroupArea::userList);                  // GROUP_USER_LIST_URL
        t.put(API + "/policy/order/updateGroupUserList", GroupArea::updateUserList);      // UPDATE_GROUP_USER_LIST_URL
        t.put(API + "/policy/order/updateGroupUserListByPay", GroupArea::updateUserListByPay); // UPDATE_GROUP_USER_LIST_BY_PAY_URL
        t.put(API + "/policy/order/modify/history", PolicyArea::modifyHistory);          // ORDER_MODIFY_HISTORY_URL
        t.put(API + "/crm/insertHolderType", PolicyArea::insertHolder);                   // INSERT_HOLDER_TYPE_URL
        t.put(API + "/crm/updateHolderType", PolicyArea::updateHolder);                   // UPDATE_HOLDER_TYPE_URL
        t.put(API + "/crm/deleteHolderType", PolicyArea::deleteHolder);                   // DELETE_HOLDER_TYPE_URL

        // my tab: user card, avatar, WeChat bind and unbind, feedback, share, accommodation quota, app package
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

        // wallet, bills, bank cards, pay password, paying orders
        t.put(API + "/payment/balance", WalletArea::balance);                             // BALANCE_URL
        t.put(API + "/policy/bill/queryBillList", WalletArea::bills);                     // BILL_LIST_URL
        t.put(API + "/payment/info", WalletArea::payInfo);                                // PAYMENT_INFO_URL
        t.put(API + "/payment/wallet/pre", WalletArea::walletPre);                        // WALLET_PRE_URL
        t.put(API + "/payment/pre", WalletArea::paymentPre);                              // PAYMENT_PRE_URL
        t.put(API + "/payment/WeChat/pre", WalletArea::wechatPre);                        // WECHAT_PRE_URL
        t.put(API + "/payment/client/result", WalletArea::clientResult);                  // PAYMENT_CLIENT_RESULT_URL
        t.put(API + "/payment/bindCards", WalletArea::bindCards);                         // BIND_CARDS_URL
        t.put(API + "/payment/cardBin", WalletArea::cardBin);                             // CARD_BIN_URL
        t.put(API + "/payment/lightSpeedPay", WalletArea::lightSpeedPay);                 // LIGHT_SPEED_PAY_URL
        t.put(API + "/payment/wallet/lightSpeedPay", WalletArea::walletLightSpeedPay);    // WALLET_LIGHT_SPEED_PAY_URL
        t.put(API + "/payment/removeBind", WalletArea::removeBind);                       // REMOVE_BIND_URL
        t.put(API + "/payment/quickPay", WalletArea::quickPay);                           // QUICK_PAY_URL
        t.put(API + "/payment/wallet/quickPay", WalletArea::walletQuickPay);              // WALLET_QUICK_PAY_URL
        t.put(API + "/payment/wallet/pay", WalletArea::walletPay);                        // WALLET_PAY_URL
        t.put(API + "/crm/validateFirstPay", WalletArea::validateFirstPay);               // VALIDATE_FIRST_PAY_URL
        t.put(API + "/crm/paypwd", WalletArea::setPayPwd);                                // PAY_PWD_URL
        t.put(API + "/crm/updatepaypwd", WalletArea::updatePayPwd);                       // UPDATE_PAY_PWD_URL
        t.put(API + "/crm/inputpaypwd", WalletArea::inputPayPwd);                         // INPUT_PAY_PWD_URL
        t.put(API + "/crm/validatePaypwdSmsCode", WalletArea::validatePayPwdSms);         // VALIDATE_PAY_PWD_SMS_CODE_URL

        // buying a single-ticket policy: form, cities, saved holders, validating, placing and changing orders
        t.put(API + "/product/template", InsureArea::productTemplate);                    // PRODUCT_TEMPLATE_URL
        t.put(API + "/policy/order/queryOrderAndProductTemplate", InsureArea::orderTemplate); // QUERY_ORDER_PRODUCT_TEMPLATE_URL
        t.put(API + "/policy/order/getCityInfo", InsureArea::cities);                     // ORDER_CITY_INFO_URL
        t.put(API + "/crm/findHolderType", InsureArea::holders);                          // FIND_HOLDER_TYPE_URL
        t.put(API + "/policy/order/createValidate", InsureArea::validate);                // CREATE_VALIDATE_URL
        t.put(API + "/policy/order/create", InsureArea::createOrder);                     // CREATE_POLICY_ORDER_URL
        t.put(API + "/policy/order/update", InsureArea::updateOrder);                     // UPDATE_POLICY_ORDER_URL
        t.put(API + "/policy/order/updatePolicy", InsureArea::applyUpdate);               // UPDATE_POLICY_URL

        // older version (com.fenvofen.hiyees): paths as its screens build them, on any old host
        t.put("TreasurePool/api/common/getUserType", OldArea::userType);                 // LoadingActivity
        t.put("TreasurePool/api/card/getMyCouponUse", OldArea::coupons);                 // APIService.getListCard
        t.put("TreasurePool/api/card/getMyCouponUsed", OldArea::coupons);
        t.put("TreasurePool/api/card/getMyCouponPast", OldArea::coupons);
        t.put("TreasurePool/api/card/getMyCouponPayCard", OldArea::coupons);
        t.put("TreasurePool/api/action/actionList", OldArea::actionList);                // APIService.getListPre
        t.put("TreasurePool/api/action/actionInfo", OldArea::actionInfo);                // APIService.getAcPre
        t.put("TreasurePool/api/action/receiveCard", OldArea::receiveCard);              // APIService.getAddCaRD
        t.put("api/extend/extendProtocol", OldArea::extendProtocol);                     // ExtendJoinActivity
        t.put("api/extend/updateExtendUser", OldArea::joinExtend);
        t.put("TreasurePool/api/extend/countExtendUserInfo", OldArea::profitInfo);       // ExtendFragment
        t.put("TreasurePool/api/extend/extendProfitList", OldArea::profitBoard);
        t.put("server/api/common/findMyProfitInfo", OldArea::profitInfo);                // BillInfoActivity
        t.put("server/api/salesman/findSalesManProfit", OldArea::profits);               // BillListActivity
        t.put("server/api/extend/findExtendProfit", OldArea::profits);
        t.put("TreasurePool/api/salesman/findSalesManBack", OldArea::backs);             // BillUserListActivity
        t.put("TreasurePool/api/extend/findExtendBack", OldArea::backs);
        t.put("TreasurePool/api/balanceBank/findDefaultBank", OldArea::defaultBank);     // WithdrawInfoActivity
        t.put("TreasurePool/common/sendSMS", OldArea::sendSms);
        t.put("TreasurePool/api/salesman/salesManExtract", OldArea::extract);
        t.put("TreasurePool/api/extend/extendExtract", OldArea::extract);
        t.put("server/api/balanceBank/findUserBankInfo", OldArea::banks);                // BankListActivity
        t.put("server/api/balanceBank/setDefaultBank", OldArea::setDefaultBank);
        t.put("server/api/balanceBank/delUserBank", OldArea::deleteBank);
        t.put("TreasurePool/api/balanceBank/saveBalanceBank", OldArea::saveBank);        // WithdrawAddActivity
        t.put("TreasurePool/api/claim/personClaimList", OldArea::claims);                // ClaimListActivity
        t.put("TreasurePool/api/claim/claimPhone", OldArea::claimPhone);
        t.put("TreasurePool/api/claim/claimProgress", OldArea::claimProgress);           // ClaimProgressActivity
        t.put("TreasurePool/api/claim/isWorkDay", OldArea::isWorkDay);                   // MyClaimConfirmActivity
        t.put("TreasurePool/api/claim/saveClaim", OldArea::saveClaim);                   // MyClaimConfirm/ReportActivity

        // read-outs for tests running outside the server's class loader or process
        t.put("standin/lastSmsCode", AccountArea::testLastSmsCode);
        t.put("standin/tokenFor", AccountArea::testTokenFor);
        t.put("standin/user", AccountArea::testUser);
        t.put("standin/mobileOfToken", AccountArea::testMobileOfToken);
        t.put("standin/gatewayPaid", WalletArea::testGatewayPaid);
        return t;
    }
}
