/*
 * Builds every server endpoint string for the app once, when the class is first loaded, by joining
 * a host, a versioned segment and a route path. AppData supplies the version string for the
 * segments and the server IP for the port-specific addresses, so AppData.getInstance() must work
 * during this class's static initialization. Static fields initialize in textual order, so the
 * segment constants must come before any endpoint that uses them. Endpoints are grouped by
 * service: product, CRM, policy, app, payment, message and operation, each with its own host
 * getter. A few fixed H5 page addresses use a separate mobile base with hash routes.
 */
package com.sydetor.jubaochi.common.account;

public class ApiUrls {
    /**
     * Public flag that every host getter below tests; both branches of each getter return
     * WWW_BASE_URL, so changing it alters no URL built here.
     */
    public static final boolean DEBUG = true;
    /**
     * Each endpoint takes one of these two prefixes; the same route under each gives a different
     * URL, so api/2.0/app/version/getVersionUpdate and noapi/2.0/app/version/getVersionUpdate are
     * separate constants below.
     */
    private static final String NO_API_SEGMENT = "noapi";
    private static final String API_SEGMENT = "api";

    private static final String WWW_BASE_URL = "http://www.insureapp.example/";
    private static final String M_BASE_URL = "http://m.insureapp.example/";
    public static final String MY_FEEDBACK_URL = M_BASE_URL + "#/myFeedback";
    public static final String MY_MESSAGE_URL = M_BASE_URL + "#/myMessage";
    public static final String FIND_URL = M_BASE_URL + "#/find";
    public static final String FEEDBACK_PAGE_URL = M_BASE_URL + "#/feedback";
    public static final String LPGL_URL = M_BASE_URL + "#/lpgl";
    public static final String TBGL_URL = M_BASE_URL + "#/tbgl";
    /**
     * Ends at "#" so callers can append their own route after it.
     */
    public static final String H5_ROOT_URL = M_BASE_URL + "#";
    /**
     * This and APK_DOWNLOAD_URL are complete literals built from neither base, so editing
     * WWW_BASE_URL or M_BASE_URL does not reach them.
     */
    public static final String PRODUCT_LIST_URL = "http://www.dev.insureapp.example/common/productList";
    public static final String APK_DOWNLOAD_URL = "http://www.insureapp.example/staticweb/app-package/app_V2.0.0.apk";

    /**
     * Evaluated once at class load: getVersionStr2() returns "2.0", so this is "noapi/2.0". It
     * must stay above every endpoint constant; if an endpoint were declared first,
     * getNoApiVersionPath() would return null at that point and the URL would contain the text
     * "null".
     */
    private static final String NO_API_VERSION_PATH = NO_API_SEGMENT + "/" + AppData.getInstance().getVersionStr2();
    /**
     * Likewise resolves to "api/2.0" and is what getApi() returns, so the same ordering rule
     * applies.
     */
    private static final String API_VERSION_PATH = API_SEGMENT + "/" + AppData.getInstance().getVersionStr2();

    /**
     * The IP is read from AppData.getIp() once, when this class initializes; a later
     * AppData.setIp() updates the stored value but not these strings, which keep the old address
     * for the life of the process.
     */
    private static final String SERVER_8083_URL = "http://" + AppData.getInstance().getIp() + ":8083/";
    private static final String SERVER_8084_URL = "http://" + AppData.getInstance().getIp() + ":8084/";
    private static final String SERVER_8081_URL = "http://" + AppData.getInstance().getIp() + ":8081/";
    private static final String SERVER_8086_URL = "http://" + AppData.getInstance().getIp() + ":8086/";
    private static final String SERVER_8088_URL = "http://" + AppData.getInstance().getIp() + ":8088/";
    private static final String SERVER_8087_URL = "http://" + AppData.getInstance().getIp() + ":8087/";
    private static final String SERVER_8091_URL = "http://" + AppData.getInstance().getIp() + ":8091/";

    // product
    public static final String MY_PRODUCT_MAP_LIST_URL = getProductHost() + getApi() + "/product/myProductMapList";
    public static final String USER_PRODUCT_MAP_CONFIG_URL = getProductHost() + getApi() + "/product/userProductMap/config";
    public static final String USER_PRODUCT_MAP_UPDATE_URL = getProductHost() + getApi() + "/product/userProductMap/update";
    public static final String USER_PRODUCT_MAP_DELETE_URL = getProductHost() + getApi() + "/product/userProductMap/delete";
    public static final String NEW_PRODUCT_MAP_LIST_URL = getProductHost() + getApi() + "/product/newProductMapList";
    public static final String FIND_INSURER_URL = getProductHost() + getApi() + "/product/findInsurer";
    public static final String PRODUCT_TEMPLATE_URL = getProductHost() + getApi() + "/product/template";
    public static final String USER_PRODUCT_MAP_CONFIG_VALIDATE_URL = getProductHost() + getApi() + "/product/userProductMap/configValidate";
    public static final String GROUP_JOB_TYPE_LIST_URL = getProductHost() + getApi() + "/product/groupJobTypeList";
    public static final String NEW_GROUP_JOB_TYPE_LIST_URL = getProductHost() + getApi() + "/product/newGroupJobTypeList";
    public static final String PRODUCT_CATEGORY_BY_INSURANCE_TYPE_URL = getProductHost() + getNoApiVersionPath() + "/product/getProductCategoryByInsuranceType";
    public static final String MAX_PRODUCT_INFO_URL = getProductHost() + getNoApiVersionPath() + "/product/queryMaxProductInfo";
    public static final String ALL_PRODUCT_TERM_URL = getProductHost() + getNoApiVersionPath() + "/product/getAllProductTerm";
    public static final String PRODUCT_BY_CATEGORY_URL = getProductHost() + getNoApiVersionPath() + "/product/getProductByCategory";
    /**
     * Built from exactly the same parts as FIND_INSURER_URL, so the two strings are equal.
     */
    public static final String FIND_INSURER_ALT_URL = getProductHost() + getApi() + "/product/findInsurer";
    public static final String PRODUCT_CATEGORY_BY_PRODUCT_TYPE_URL = getProductHost() + getNoApiVersionPath() + "/product/getProductCategoryByProductType";

    // CRM
    public static final String DELETE_HOLDER_TYPE_URL = getCrmHost() + getApi() + "/crm/deleteHolderType";
    /**
     * CRM endpoints use getCrmHost(); the four holder-type constants cover find, insert, update
     * and delete on the same crm path prefix.
     */
    public static final String FIND_HOLDER_TYPE_URL = getCrmHost() + getApi() + "/crm/findHolderType";
    public static final String INSERT_HOLDER_TYPE_URL = getCrmHost() + getApi() + "/crm/insertHolderType";
    public static final String UPDATE_HOLDER_TYPE_URL = getCrmHost() + getApi() + "/crm/updateHolderType";

    public static final String CRM_USER_QUERY_PAGE_URL = getCrmHost() + getApi() + "/crm/user/queryPage";
    public static final String CRM_USER_SAVE_URL = getCrmHost() + getApi() + "/crm/user/save";
    /**
     * Unlike the other crm/user constants, reset sits under noapi/2.0.
     */
    public static final String CRM_USER_RESET_URL = getCrmHost() + getNoApiVersionPath() + "/crm/user/reset";
    public static final String CRM_USER_UPDATE_URL = getCrmHost() + getApi() + "/crm/user/update";
    public static final String CRM_USER_MY_CARD_URL = getCrmHost() + getApi() + "/crm/user/myCard";
    public static final String CRM_USER_UPDATE_MY_CARD_URL = getCrmHost() + getApi() + "/crm/user/updateMyCard";
    public static final String LOGIN_AUTH_URL = getCrmHost() + "auth/login";
    public static final String WECHAT_USER_INFO_URL = getCrmHost() + getApi() + "/crm/wechat/getUserWechatInfo";
    public static final String UPLOAD_HEAD_IMG_URL = getCrmHost() + getApi() + "/crm/uploadHeadImg";
    public static final String PAY_PWD_URL = getCrmHost() + getApi() + "/crm/paypwd";
    public static final String INPUT_PAY_PWD_URL = getCrmHost() + getApi() + "/crm/inputpaypwd";
    public static final String UPDATE_PAY_PWD_URL = getCrmHost() + getApi() + "/crm/updatepaypwd";
    public static final String VALIDATE_PAY_PWD_SMS_CODE_URL = getCrmHost() + getApi() + "/crm/validatePaypwdSmsCode";
    public static final String VALIDATE_FIRST_PAY_URL = getCrmHost() + getApi() + "/crm/validateFirstPay";
    public static final String MY_COUPON_URL = getCrmHost() + getApi() + "/crm/user/myCoupon";
    public static final String USEABLE_COUPON_URL = getCrmHost() + getApi() + "/crm/user/useableCoupon";
    /**
     * Sits under noapi/2.0 while most CRM endpoints use api/2.0.
     */
    public static final String JBC_SHARE_URL = getCrmHost() + getNoApiVersionPath() + "/crm/jbcshare";
    public static final String QUERY_USER_BY_PARENT_URL = getCrmHost() + getApi() + "/crm/user/queryUserByParent";
    public static final String UPDATE_USER_PHONE_URL = getCrmHost() + getApi() + "/crm/updateUserPhone";

    // policy process
    public static final String POLICY_ORDER_LIST_URL = getPolicyHost() + getApi() + "/policy/order/list";
    public static final String ORDER_ONE_DETAIL_URL = getPolicyHost() + getApi() + "/policy/order/oneDetail";
    /**
     * Aliases ORDER_ONE_DETAIL_URL, so both hold the same string and changing that constant
     * changes this one; Java rejects a simple-name reference to a static field declared later, so
     * this line must stay below it.
     */
    public static final String CUSTOMER_ORDER_DETAIL_URL = ORDER_ONE_DETAIL_URL;
    public static final String MY_POLICY_URL = getPolicyHost() + getApi() + "/policy/order/myPolicy";
    public static final String MY_POLICY_V2_URL = getPolicyHost() + getApi() + "/policy/order/myPolicyV2";
    public static final String QUERY_SYSTEM_URL = getPolicyHost() + getApi() + "/policy/common/querySystem";
    public static final String ORDER_CITY_INFO_URL = getPolicyHost() + getApi() + "/policy/order/getCityInfo";
    public static final String CREATE_POLICY_ORDER_URL = getPolicyHost() + getApi() + "/policy/order/create";
    public static final String CREATE_VALIDATE_URL = getPolicyHost() + getApi() + "/policy/order/createValidate";
    public static final String QUERY_ORDER_PRODUCT_TEMPLATE_URL = getPolicyHost() + getApi() + "/policy/order/queryOrderAndProductTemplate";
    public static final String CLAIM_SAVE_URL = getPolicyHost() + getApi() + "/policy/claim/save";
    public static final String CLAIM_LIST_URL = getPolicyHost() + getApi() + "/policy/claim/list";
    public static final String CLAIM_PROGRESS_URL = getPolicyHost() + getApi() + "/policy/claim/claimProgress";
    public static final String BILL_LIST_URL = getPolicyHost() + getApi() + "/policy/bill/queryBillList";
    public static final String WITHDRAWALS_LIST_URL = getPolicyHost() + getApi() + "/policy/withdrawals/findWithdrawalsList";
    public static final String WITHDRAWALS_ACCOUNT_LIST_URL = getPolicyHost() + getApi() + "/policy/withdrawals/findWithdrawalsAccountList";
    public static final String SAVE_WITHDRAWALS_URL = getPolicyHost() + getApi() + "/policy/withdrawals/saveWithdrawals";
    public static final String SUBMIT_PROFIT_WITHDRAWALS_URL = getPolicyHost() + getApi() + "/policy/profit/withdrawals/submit";
    public static final String SAVE_WITHDRAWALS_ACCOUNT_URL = getPolicyHost() + getApi() + "/policy/withdrawals/saveWithdrawalsAccount";
    public static final String DELETE_WITHDRAWALS_ACCOUNT_URL = getPolicyHost() + getApi() + "/policy/withdrawals/deleteWithdrawalsAccount";
    public static final String WITHDRAWALS_PROCESS_LIST_URL = getPolicyHost() + getApi() + "/policy/withdrawals/findWithdrawalsProcessList";
    /**
     * Same route as BANNER_LIST_ALT_URL but under noapi/2.0 instead of api/2.0.
     */
    public static final String BANNER_LIST_URL = getPolicyHost() + getNoApiVersionPath() + "/app/banner/queryListByModuleType";
    public static final String BANNER_LIST_ALT_URL = getPolicyHost() + getApi() + "/app/banner/queryListByModuleType";
    public static final String PROFIT_STATISTIC_URL = getPolicyHost() + getApi() + "/policy/profit/statistic";
    public static final String PROFIT_LIST_URL = getPolicyHost() + getApi() + "/policy/profit/list";
    public static final String PROFIT_WITHDRAWALS_LIST_URL = getPolicyHost() + getApi() + "/policy/profit/withdrawals/list";
    public static final String DOWNLOAD_POLICY_FILE_URL = getPolicyHost() + getApi() + "/policy/common/downloadPolicyFile";
    public static final String UPLOAD_IMAGE_URL = getPolicyHost() + getApi() + "/policy/common/uploadImage";
    public static final String UPDATE_POLICY_ORDER_URL = getPolicyHost() + getApi() + "/policy/order/update";
    public static final String UPDATE_POLICY_URL = getPolicyHost() + getApi() + "/policy/order/updatePolicy";
    public static final String CREATE_POLICY_URL = getPolicyHost() + getApi() + "/policy/order/createPolicy";
    public static final String PROFIT_WITHDRAWALS_CONFIG_URL = getPolicyHost() + getApi() + "/policy/profit/withdrawals/config";
    public static final String ORDER_MODIFY_HISTORY_URL = getPolicyHost() + getApi() + "/policy/order/modify/history";
    public static final String WITHDRAWALS_SEND_SMS_URL = getPolicyHost() + getApi() + "/policy/profit/withdrawals/send/sms";
    public static final String CREATE_POLICY_TASK_URL = getPolicyHost() + getApi() + "/policy/order/createPolicyTask";
    public static final String DECLARE_LIST_URL = getPolicyHost() + getApi() + "/policy/order/declareList";
    public static final String OPEN_DECLARE_DETAIL_URL = getPolicyHost() + getApi() + "/policy/order/openDecalreDetail";
    public static final String SUBMIT_OP_DECLARE_URL = getPolicyHost() + getApi() + "/policy/order/submitOpDeclare";
    public static final String CREATE_AND_DOWN_POLICY_URL = getPolicyHost() + getApi() + "/policy/common/createAndDownPolicy";
    public static final String GROUP_USER_LIST_URL = getPolicyHost() + getApi() + "/policy/order/groupUserList";
    public static final String UPDATE_GROUP_USER_LIST_URL = getPolicyHost() + getApi() + "/policy/order/updateGroupUserList";
    public static final String PEOPLE_COUNT_URL = getPolicyHost() + getApi() + "/policy/order/getPeopleCount";
    public static final String CANCEL_ORDER_URL = getPolicyHost() + getApi() + "/policy/order/cancleOrder";
    /**
     * Excel export sits under noapi/2.0, as does INVOICE_TO_EXCEL_URL further down.
     */
    public static final String ORDER_TO_EXCEL_URL = getPolicyHost() + getNoApiVersionPath() + "/policy/order/toExcel";
    public static final String USE_COUPON_URL = getPolicyHost() + getApi() + "/policy/order/useCoupon";
    public static final String UNBIND_COUPON_URL = getPolicyHost() + getApi() + "/policy/order/unBindCoupon";
    public static final String FIND_INVOICE_TITLE_URL = getPolicyHost() + getApi() + "/policy/invoice/findInvoiceTitle";
    public static final String CREATE_INVOICE_TITLE_URL = getPolicyHost() + getApi() + "/policy/invoice/createInvoiceTitle";
    public static final String EDIT_INVOICE_TITLE_URL = getPolicyHost() + getApi() + "/policy/invoice/editInvoiceTitle";
    public static final String DELETE_INVOICE_TITLE_URL = getPolicyHost() + getApi() + "/policy/invoice/delInvoiceTitle";
    public static final String FIND_POLICYS_URL = getPolicyHost() + getApi() + "/policy/invoice/findPolicys";
    public static final String FIND_INVOICES_URL = getPolicyHost() + getApi() + "/policy/invoice/findInvoices";
    public static final String CREATE_INVOICE_URL = getPolicyHost() + getApi() + "/policy/invoice/createInvoice";
    public static final String INVOICE_TO_EXCEL_URL = getPolicyHost() + getNoApiVersionPath() + "/policy/invoice/invoicenIntoToExcel";
    public static final String UPDATE_GROUP_USER_LIST_BY_PAY_URL = getPolicyHost() + getApi() + "/policy/order/updateGroupUserListByPay";
    /**
     * Built from the same parts as USE_COUPON_URL, so the two strings are equal.
     */
    public static final String USE_COUPON_ALT_URL = getPolicyHost() + getApi() + "/policy/order/useCoupon";
    public static final String GET_POLICY_URL = getPolicyHost() + getApi() + "/policy/common/getPolicyUrl";
    public static final String GROUP_USER_UPDATE_INFO_URL = getPolicyHost() + getApi() + "/policy/order/getGroupUserUpdateInfo";
    public static final String INTEGRAL_AMOUNT_URL = getPolicyHost() + getApi() + "/policy/order/getIntegralAmount";
    public static final String INTEGRAL_AMOUNT_RECORD_URL = getPolicyHost() + getApi() + "/policy/order/getIntegralAmountRecord";
    public static final String EXTRACT_INTEGRAL_AMOUNT_URL = getPolicyHost() + getApi() + "/policy/order/extractIntegralAmount";

    /**
     * App-host endpoints: comment and version calls use api/2.0, while the static H5 pages below
     * use noapi/2.0 with htmlType and htmlName query parameters selecting the page.
     */
    public static final String UPLOAD_COMMENT_FILE_URL = getAppHost() + getApi() + "/app/comment/uploadCommentFile";
    public static final String ADD_COMMENT_URL = getAppHost() + getApi() + "/app/comment/add";
    /**
     * Already carries a query string, so any extra parameter must be appended with "&", not "?".
     */
    public static final String LOGIN_H5_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlName=hjb-login";
    public static final String EXTRACT_DESC_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlType=userInform&htmlName=extractDesc";
    /**
     * Ends with "userId=", so callers append the id directly; id 42 gives
     * ".../noapi/2.0/app/h5/myCard?userId=42".
     */
    public static final String MY_CARD_H5_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/myCard?userId=";
    public static final String PERSONAL_EXTRACT_DESC_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlType=userInform&htmlName=personalExtractDesc";
    public static final String COMPANY_EXTRACT_DESC_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlType=userInform&htmlName=companyExtractDesc";
    public static final String HOW_CLAIM_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlType=userInform&htmlName=how-claim";
    public static final String BANK_LIMIT_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/staticH5?htmlName=bank_limit";
    public static final String CURRENT_VERSION_URL = getAppHost() + getApi() + "/app/version/current";
    public static final String SMS_LOGIN_URL = getAppHost() + getNoApiVersionPath() + "/app/h5/smsLogin";
    public static final String VERSION_UPDATE_URL = getAppHost() + getApi() + "/app/version/getVersionUpdate";
    /**
     * Same route as VERSION_UPDATE_URL, under noapi/2.0 instead of api/2.0.
     */
    public static final String VERSION_UPDATE_ALT_URL = getAppHost() + getNoApiVersionPath() + "/app/version/getVersionUpdate";
    public static final String DEFAULT_NOTICE_URL = getAppHost() + getNoApiVersionPath() + "/app/notice/getDefaultNotice";

    // payment process
    public static final String OFFLINE_PAYMENT_URL = getPaymentHost() + getApi() + "/payment/offlinePayment";
    /**
     * Payment endpoints use getPaymentHost(); all of them use the api/2.0 segment.
     */
    public static final String WECHAT_HJB_PRE_URL = getPaymentHost() + getApi() + "/payment/WeChat/HJB/pre";
    public static final String WECHAT_PRE_URL = getPaymentHost() + getApi() + "/payment/WeChat/pre";
    public static final String PAYMENT_INFO_URL = getPaymentHost() + getApi() + "/payment/info";
    public static final String PAYMENT_PRE_URL = getPaymentHost() + getApi() + "/payment/pre";
    public static final String PAYMENT_CLIENT_RESULT_URL = getPaymentHost() + getApi() + "/payment/client/result";
    public static final String CARD_BIN_URL = getPaymentHost() + getApi() + "/payment/cardBin";
    public static final String BIND_CARDS_URL = getPaymentHost() + getApi() + "/payment/bindCards";
    public static final String PRE_BIND_URL = getPaymentHost() + getApi() + "/payment/preBind";
    public static final String BIND_URL = getPaymentHost() + getApi() + "/payment/bind";
    public static final String REMOVE_BIND_URL = getPaymentHost() + getApi() + "/payment/removeBind";
    public static final String QUICK_PAY_URL = getPaymentHost() + getApi() + "/payment/quickPay";
    public static final String LIGHT_SPEED_PAY_URL = getPaymentHost() + getApi() + "/payment/lightSpeedPay";
    public static final String WALLET_PRE_URL = getPaymentHost() + getApi() + "/payment/wallet/pre";
    public static final String WALLET_LIGHT_SPEED_PAY_URL = getPaymentHost() + getApi() + "/payment/wallet/lightSpeedPay";
    public static final String WALLET_QUICK_PAY_URL = getPaymentHost() + getApi() + "/payment/wallet/quickPay";
    public static final String BALANCE_URL = getPaymentHost() + getApi() + "/payment/balance";
    public static final String WALLET_PAY_URL = getPaymentHost() + getApi() + "/payment/wallet/pay";

    // message process
    public static final String SMS_SEND_URL = getMessageHost() + getApi() + "/message/sms/send";
    /**
     * Same route as SMS_SEND_URL but under noapi/2.0; SMS_SEND_MESSAGE_URL and SMS_VALID_URL also
     * use noapi.
     */
    public static final String SMS_SEND_ALT_URL = getMessageHost() + getNoApiVersionPath() + "/message/sms/send";
    public static final String SMS_SEND_MESSAGE_URL = getMessageHost() + getNoApiVersionPath() + "/message/sms/sendMessage";
    public static final String SMS_VALID_URL = getMessageHost() + getNoApiVersionPath() + "/message/sms/valid";

    // operation process
    public static final String OPERATION_BAR_INFO_URL = getOperationHost() + getNoApiVersionPath() + "/jbc/operationBar/getOperationBarInfo";

    /**
     * Private, while getApi() is public so other classes can build their own "api/2.0" URLs.
     */
    private static String getNoApiVersionPath() {
        return NO_API_VERSION_PATH;
    }

    /**
     * Returns the field as set during class initialization; a call from an initializer placed
     * above API_VERSION_PATH would see null.
     */
    public static String getApi() {
        return API_VERSION_PATH;
    }

    /**
     * Returns WWW_BASE_URL for either DEBUG value; each service group has its own getter, so
     * changing one getter moves only that group's endpoints.
     */
    private static String getProductHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    private static String getCrmHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    private static String getPolicyHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    private static String getAppHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    private static String getPaymentHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    /**
     * Returns WWW_BASE_URL for either DEBUG value, as the other host getters do.
     */
    private static String getMessageHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }

    private static String getOperationHost() {
        return DEBUG ? WWW_BASE_URL : WWW_BASE_URL;
    }
}
