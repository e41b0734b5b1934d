/*
 * Builds the app's server endpoint URLs once, as static strings, by joining a base address, a path
 * prefix and a fixed path. Each endpoint field calls one of seven getBaseUrlN helpers and usually
 * getApi() or getNoApi(). All of these helpers branch on IS_BASE, which is true, so helper-built
 * endpoints go to BASE_URL, and the prefix is "api/" or "noapi/" followed by a version string.
 * That version and the IP come from AppDataService when the class is first initialized, so the
 * fields holding them must stay declared above the endpoint fields that read them through the
 * helpers.
 */
package com.sydetor.jubaochi.common.config;

/**
 * Holds no instance state. Reading any field that is not a compile-time constant, such as an
 * endpoint URL, triggers static initialization. That runs the AppDataService calls below in
 * declaration order and fixes their results for the life of the class.
 */
public class Constants {

    /**
     * Switch read by every getBaseUrlN helper and by getApi() and getNoApi(): true selects the
     * shared BASE_URL host with a versioned prefix, and false selects the per-service IP-and-port
     * addresses with an unversioned prefix. As a compile-time constant its value is inlined into
     * code that reads it, so changing it means recompiling those readers too.
     */
    public static final boolean IS_BASE = true;
    /**
     * Single host for all helper-built endpoints while IS_BASE is true; the trailing slash matters
     * because paths are appended directly, as in getBaseUrl2() + "auth/login".
     */
    private static final String BASE_URL = "http://www.app-server.example/";
    /**
     * Host for the web pages opened in-app; those URLs are built from it directly, not through the
     * helpers, so IS_BASE does not affect them.
     */
    private static final String BASE_URL_H5 = "http://m.app-server.example/";
    /**
     * Bare prefix segments: getApi() and getNoApi() return them alone when IS_BASE is false, and
     * the versioned fields below append the version to them.
     */
    private static final String API_VERSION_URL1 = "api";
    private static final String NOAPI_VERSION_URL1 = "noapi";

    /**
     * Points at a separate fixed host and path; nothing here derives it from BASE_URL or IS_BASE.
     */
    public static final String URL_ADDED_PRODUCT_LIST_HOME="http://www.dev-server.example/TreasurePool/hjb/common/hjbProductList";
    /**
     * Each of these is a constant expression (a constant plus a literal), so it is inlined where
     * used, and reading it does not start class initialization or the AppDataService calls.
     */
    public static final String URL_ADDED_LPGL_H5=BASE_URL_H5+ "#/lpgl";
    public static final String URL_ADDED_TBGL_H5=BASE_URL_H5+ "#/tbgl";
    public static final String URL_ADDED_FEEDBACK_H5=BASE_URL_H5+ "#/feedback";
    public static final String URL_ADDED_MESSAGE_MANAGER=BASE_URL_H5+ "#/myMessage";
    public static final String URL_ADDED_MY_FEEDBACK=BASE_URL_H5+ "#/myFeedback";
    public static final String URL_ADDED_MY_FIND=BASE_URL_H5+ "#/find";
    /**
     * Ends at the '#', so callers can append a route of their own after it, unlike the fixed
     * routes above.
     */
    public static final String URL_ADDED_WEBVIEW_VUE = BASE_URL_H5 + "#";

    /**
     * Built from BASE_URL directly, so it keeps that host even if IS_BASE is set to false.
     */
    public static final String APK_DOWNLOAD_URL = BASE_URL + "staticweb/app-package/app_V2.0.0.apk";


    /**
     * Versioned prefixes, for example "noapi" + "/" + the string from getVersionStr2(). They are
     * not constants: they are computed once at class initialization. They must stay declared above
     * the first endpoint field, because static fields initialize in textual order, and an endpoint
     * built earlier would get null from getApi() and embed the text "null" in its URL.
     */
    private static final String NOAPI_VERSION_URL = NOAPI_VERSION_URL1 + "/" + AppDataService.getInstance().getVersionStr2();
    private static final String API_VERSION_URL = API_VERSION_URL1+ "/" + AppDataService.getInstance().getVersionStr2();

    /**
     * Per-service addresses, one port each, built from AppDataService's IP at class
     * initialization. They are computed even while IS_BASE is true, when no helper returns them,
     * so getIp() is still called seven times during initialization.
     */
    private static final String BASE_URL1 = "http://" + AppDataService.getInstance().getIp() + ":8083/";
    private static final String BASE_URL2 = "http://" + AppDataService.getInstance().getIp() + ":8084/";
    private static final String BASE_URL3 = "http://" + AppDataService.getInstance().getIp() + ":8081/";
    private static final String BASE_URL4 = "http://" + AppDataService.getInstance().getIp() + ":8086/";
    private static final String BASE_URL5 = "http://" + AppDataService.getInstance().getIp() + ":8088/";
    private static final String BASE_URL6 = "http://" + AppDataService.getInstance().getIp() + ":8087/";
    private static final String BASE_URL7 = "http://" + AppDataService.getInstance().getIp() + ":8091/";


    //more 我的产品
    public static final String URL_ADDED_USER_PRODUCT_LIST = getBaseUrl1() + getApi() + "/product/myProductMapList";           //我的产品列表
    public static final String URL_ADDED_PRODUCT_LIST_ADD = getBaseUrl1() + getApi() + "/product/userProductMap/config";        //产品列表添加
    public static final String URL_ADDED_UPDATE_USER_PRODUCT_RATE = getBaseUrl1() + getApi() + "/product/userProductMap/update";      //修改用户排名
    public static final String URL_ADDED_DELETE_USER_PRODUCT = getBaseUrl1() + getApi() + "/product/userProductMap/delete";         //删除产品列表
    public static final String URL_ADDED_USER_PRODUCT_LIST_NEW = getBaseUrl1() + getApi() + "/product/newProductMapList";         //我的产品列表----》所有产品列表
    /**
     * Builds the same string as URL_ADDED_FIND_INSURER further down; both join getBaseUrl1(),
     * getApi() and "/product/findInsurer".
     */
    public static final String URL_ADDED_INSURECOMPANY_FIND = getBaseUrl1() + getApi() + "/product/findInsurer";                 //根据产品名称和产品等级查保险公司
    public static final String URL_ADDED_INSURE_TEMPLATE = getBaseUrl1() + getApi() + "/product/template";                   //查询投保模板
    public static final String URL_ADDED_MODIFY_USER_INFO = getBaseUrl1() + getApi() + "/product/userProductMap/configValidate"; //修改信息
    public static final String URL_ADDED_GROUP_WORKTYPE_LIST = getBaseUrl1() + getApi() + "/product/groupJobTypeList";
    public static final String URL_ADDED_NEW_GROUP_WORKTYPE_LIST = getBaseUrl1() + getApi() + "/product/newGroupJobTypeList";
    /**
     * getNoApi() swaps the "api" segment for "noapi". The product-browsing endpoints in this group
     * use it, while the per-user product endpoints above use getApi().
     */
    public static final String URL_ADDED_MAIN_PRODUCT_LIST_BY_INSURETYPE = getBaseUrl1() + getNoApi() + "/product/getProductCategoryByInsuranceType";
    public static final String URL_ADDED_MAIN_PRODUCT_LIST = getBaseUrl1() + getNoApi() + "/product/queryMaxProductInfo";               //所有产品列表
    public static final String URL_ADDED_MAIN_PRODUCT_FILTER = getBaseUrl1() + getNoApi() + "/product/getAllProductTerm";             //所有产品列表相关的筛选
    public static final String URL_ADDED_MAIN_PRODUCT_DETAIL = getBaseUrl1() + getNoApi() + "/product/getProductByCategory";           //所有产品列表详情
    public static final String URL_ADDED_FIND_INSURER = getBaseUrl1() + getApi() +"/product/findInsurer";                            //添加产品：根据产品名称和等级查询保险公司
    public static final String URL_ADDED_MAIN_PRODUCT_LIST_BY_PRODUCTTYPE = getBaseUrl1() + getNoApi() + "/product/getProductCategoryByProductType";   //所有产品列表 保险公司详情


    //客户
    public static final String URL_ADDED_DELETE_CUSTOMER = getBaseUrl2() + getApi() + "/crm/deleteHolderType";    //删除掉客户种类
    /**
     * Customer-type and user-account endpoints go through getBaseUrl2(), which is the 8084 address
     * when IS_BASE is false.
     */
    public static final String URL_ADDED_GET_CUSTOMER = getBaseUrl2() + getApi() + "/crm/findHolderType";         //获取客户列表
    public static final String URL_ADDED_ADD_CUSTOMER = getBaseUrl2() + getApi() + "/crm/insertHolderType";        //添加客户；
    public static final String URL_ADDED_UPDATE_CUSTOMER = getBaseUrl2() + getApi()+ "/crm/updateHolderType";      //编辑客户；

    // 后台账户相关
    public static final String URL_ADDED_LOGIN = getBaseUrl2() + "auth/login";
    /**
     * URL_ADDED_LOGIN just above skips both prefix helpers, so it resolves to the base host plus
     * "auth/login", with no version segment in either mode.
     */
    public static final String URL_ADDED_WX_LOGIN = getBaseUrl2() + getApi() + "/crm/wechat/getUserWechatInfo";

    //更多
    public static final String URL_ADDED_USER_LIST = getBaseUrl2() + getApi() + "/crm/user/queryPage";                           //用户列表
    public static final String URL_ADDED_ADD_USER_INFO = getBaseUrl2() + getApi() + "/crm/user/save";                           //添加用户信息
    /**
     * Password reset is the one entry in this user group built with getNoApi() instead of
     * getApi().
     */
    public static final String URL_ADDED_RESET_USER_PWD = getBaseUrl2() + getNoApi() + "/crm/user/reset";                       //重置登录密码
    public static final String URL_ADDED_UPDATE_USER_INFO = getBaseUrl2() + getApi() + "/crm/user/update";                 //修改用户信息
    public static final String URL_ADDED_GET_MY_CARD = getBaseUrl2() + getApi() + "/crm/user/myCard";                       //获取我的名片
    public static final String URL_ADDED_UPDATE_MY_CARD = getBaseUrl2() + getApi() + "/crm/user/updateMyCard";                //修改我的名片
    public static final String URL_ADDED_UPLOAD_HEAD_IMAGE = getBaseUrl2() + getApi() + "/crm/uploadHeadImg";                //上传头像

    //快速支付
    public static final String URL_ADDED_QUICK_PAY_ADD_PWD = getBaseUrl2() + getApi() + "/crm/paypwd";                       //快速支付添加密码
    public static final String URL_ADDED_QUICK_PAY_UPDATE_PWD = getBaseUrl2()+getApi()+"/crm/updatepaypwd";                //快速支付修改密码
    public static final String URL_ADDED_QUICK_PAY_MATCH_PWD = getBaseUrl2() + getApi() + "/crm/inputpaypwd";               //快速支付匹配密码
    public static final String URL_ADDED_QUICK_PAY_PWD_MODIFY_CODE = getBaseUrl2() + getApi() + "/crm/validatePaypwdSmsCode";         //验证支付密码短信验证码
    public static final String URL_ADDED_QUICK_PAY_ISFIRST_PAY = getBaseUrl2() + getApi() + "/crm/validateFirstPay";         //验证是否首次支付

    //优惠券
    public static final String URL_ADDED_GET_COUPONCARD_LIST = getBaseUrl2() + getApi() + "/crm/user/myCoupon";             //获取用户的优惠券
    public static final String URL_ADDED_GET_USEABLE_COUPONCARD = getBaseUrl2() + getApi() + "/crm/user/useableCoupon";     //获取用户可用啊的优惠券
    /**
     * The share link uses getNoApi(), unlike the two coupon lookups above it.
     */
    public static final String URL_ADDED_GET_JBC_SHARE = getBaseUrl2() + getNoApi() + "/crm/jbcshare";                      //获取发券分享链接


    //获取手机号码改变时 记录人列表
    public static final String URL_ADDED_BELONG_USER_LIST  = getBaseUrl2() + getApi() + "/crm/user/queryUserByParent"; //获取手机号码改变时 记录人列表
    public static final String URL_ADDED_UPDATE_PHONE  = getBaseUrl2() + getApi() + "/crm/updateUserPhone"; //修改手机号

    //保单
    public static final String URL_ADDED_CUSTOMER_ORDER_FIND = getBaseUrl3() + getApi() + "/policy/order/list";               //客户订单查询
    /**
     * Policy, claim, finance, banner, profit and invoice endpoints all go through getBaseUrl3(),
     * which is the 8081 address when IS_BASE is false.
     */
    public static final String URL_ADDED_CUSTOMER_ORDER_DETAIL = getBaseUrl3() + getApi() + "/policy/order/oneDetail";       //保单详情
    public static final String URL_ADDED_MY_POLICY = getBaseUrl3() + getApi() + "/policy/order/myPolicy";       //我的保单
    public static final String URL_ADDED_MY_POLICYV2 = getBaseUrl3() + getApi() + "/policy/order/myPolicyV2";       //我的保单改版

    //我要投保 投保流程
    public static final String URL_ADDED_INSURE_SELECT = getBaseUrl3() + getApi() + "/policy/common/querySystem";             //快速投保；保险公司查询
    public static final String URL_ADDED_GET_PROVIENCE_CITY = getBaseUrl3() + getApi() + "/policy/order/getCityInfo";         //获取省级城市列表
    public static final String URL_ADDED_INSURE_ORDER = getBaseUrl3() + getApi() + "/policy/order/create";                     //快速投保 下单
    public static final String URL_ADDED_MODIFY_INSURANCE_INFO = getBaseUrl3() + getApi() + "/policy/order/createValidate";  //在我发起的订单里 修改投保信息

    //我要理赔
    public static final String URL_ADDED_QUICK_CLAIM = getBaseUrl3() + getApi() + "/policy/claim/save";                        //提交理赔单
    public static final String URL_ADDED_CLAIM_LIST = getBaseUrl3() + getApi() + "/policy/claim/list";                         //获取理赔列表
    public static final String URL_ADDED_CLAIM_PROGRESS = getBaseUrl3() + getApi() + "/policy/claim/claimProgress";            //理赔进度
    public static final String URL_ADDED_UPDATE_QUICK_POLICY = getBaseUrl3() + getApi() + "/policy/order/queryOrderAndProductTemplate";//查询订单和模版数据

    //财务管理  提现信息
    public static final String URL_ADDED_MY_BILL_LIST = getBaseUrl3() + getApi()+ "/policy/bill/queryBillList";                             //我的账单表
    public static final String URL_ADDED_WITHDRAWS_RECODE_LIST = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsList";      //提现记录
    public static final String URL_ADDED_BANK_INFO_LIST = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsAccountList";    //银行卡列表查询
    public static final String URL_ADDED_ADD_WITHDRAWS_RECODE = getBaseUrl3() + getApi() + "/policy/withdrawals/saveWithdrawals";         //添加提现申请记录
    public static final String URL_ADDED_SUBMIT_WITHDRAWS_RECODE = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/submit";         //提交提现申请记录
    public static final String URL_ADDED_SAVE_BANK_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/saveWithdrawalsAccount";         //添加绑定银行卡
    public static final String URL_ADDED_DELETE_BANK_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/deleteWithdrawalsAccount";    //删除提现卡
    public static final String URL_ADDED_MWITHRRAWS_PROGRESS_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsProcessList";//获取提现进度列表

    //首页相关数据
    public static final String URL_ADDED_GET_BANNER_NOAPI = getBaseUrl3() + getNoApi() + "/app/banner/queryListByModuleType";                     //获取首页banner
    /**
     * Same path as the banner URL above; the two differ only in the api or noapi prefix segment.
     */
    public static final String URL_ADDED_GET_BANNER_API = getBaseUrl3() + getApi() + "/app/banner/queryListByModuleType";                     //获取首页banner

    //收益统计
    public static final String URL_ADDED_INCOME_SUMMARY = getBaseUrl3() + getApi()+ "/policy/profit/statistic";                                //收益统计数据汇总
    public static final String URL_ADDED_INCOME_DETAIL = getBaseUrl3() + getApi() + "/policy/profit/list";                                     //收益数据明细
    //可提现数据
    public static final String URL_ADDED_CAN_WITHDRAWS_LIST_TYPE = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/config";          //可提现佣金配置列表
    public static final String URL_ADDED_CAN_WITHDRAWS_LIST = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/list";                 //可提现佣金列表


    //保单下载
    public static final String URL_ADDED_DOWNLOAD_POLICY = getBaseUrl3() + getApi() + "/policy/common/downloadPolicyFile";          //保单下载连接
    public static final String URL_ADDED_UPLOAD_PICTURE = getBaseUrl3() + getApi() + "/policy/common/uploadImage";                  //图片上传

    //确认投保
    public static final String URL_ADDED_UPDATE_POLICY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/update";      //确认投保；

    //待支付
    public static final String URL_ADDED_UPDATE_POLICY_PAY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/updatePolicy";      //确认投保；
    public static final String URL_ADDED_CREATE_POLICY_PAY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/createPolicy";

    //修改生成包保单的信息
    public static final String URL_ADDED_UPDATE_INSURANCE = getBaseUrl3() + getApi() + "/policy/order/modify/history"; //修改保单信息
    //提现发送短信
    public static final String URL_ADDED_SEND_PHONE_SMS_WITHDRAWS = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/send/sms";
    public static final String URL_ADDED_NP_INSURE_BUY = getBaseUrl3() + getApi()+"/policy/order/createPolicyTask"; //新建非普标投保订单
    //非普申报
    public static final String URL_ADDED_NP_DECLARE_LIST = getBaseUrl3() + getApi()+"/policy/order/declareList"; //非普申报列表
    public static final String URL_ADDED_NP_DECLARE_DETAIL = getBaseUrl3() + getApi()+"/policy/order/openDecalreDetail"; //申报详情
    public static final String URL_ADDED_NP_DECLARE = getBaseUrl3() + getApi()+"/policy/order/submitOpDeclare"; //申报
    public static final String URL_ADDED_DOWNLOAD_NP_DECLARE = getBaseUrl3() + getApi()+"/policy/common/createAndDownPolicy"; //下载非普申报
    //收益申报修改被保险人
    public static final String URL_ADDED_GROUP_PEOPLE_REPLACE_LIST = getBaseUrl3() + getApi()+"/policy/order/groupUserList"; //团险满期被保人列表
    public static final String URL_ADDED_GROUP_ADD_PEOPLE_REPLACE = getBaseUrl3() + getApi()+"/policy/order/updateGroupUserList"; //团险添加被保险人
    public static final String URL_ADDED_GROUP_ADD_PEOPLE_REPLACE_BYPAY = getBaseUrl3() + getApi()+"/policy/order/updateGroupUserListByPay"; //团险更新被保险人在待支付状态下
    public static final String URL_ADDED_GROUP_PEOPLE_REPLACE_COUNT = getBaseUrl3() + getApi()+"/policy/order/getPeopleCount"; //团险满期被保人上传列表数量
    public static final String URL_ADDED_CANCLE_ORDER = getBaseUrl3() + getApi() + "/policy/order/cancleOrder";
    /**
     * The Excel export of the insured list is built with getNoApi(), unlike its neighbours.
     */
    public static final String URL_ADDED_EXPORT_PEOPLE_LIST = getBaseUrl3() + getNoApi() + "/policy/order/toExcel";
    public static final String URL_ADDED_GET_GROUP_USER = getBaseUrl3() + getApi() + "/policy/order/getGroupUserUpdateInfo";

    /**
     * URL_ADDED_USE_COUPON_BIND and URL_ADDED_USE_COUPON_PAY build identical strings from
     * "/policy/order/useCoupon"; only the unbind entry has a path of its own.
     */
    public static final String URL_ADDED_USE_COUPON_BIND = getBaseUrl3() + getApi() + "/policy/order/useCoupon";
    public static final String URL_ADDED_USE_COUPON_UNBIND = getBaseUrl3() + getApi() + "/policy/order/unBindCoupon";
    public static final String URL_ADDED_USE_COUPON_PAY = getBaseUrl3() + getApi() + "/policy/order/useCoupon";
    //签章pdf
    public static final String URL_ADDED_GET_POLICY_URL = getBaseUrl3() + getApi() + "/policy/common/getPolicyUrl";


    //发票
    public static final String URL_ADDED_FIND_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/findInvoiceTitle";
    public static final String URL_ADDED_CREAT_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/createInvoiceTitle";
    public static final String URL_ADDED_UPDATE_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/editInvoiceTitle";
    public static final String URL_ADDED_DELETE_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/delInvoiceTitle";
    public static final String URL_ADDED_FIND_INVOICE_POLICY_LIST = getBaseUrl3() + getApi() + "/policy/invoice/findPolicys";
    public static final String URL_ADDED_FIND_INVOICE_LIST = getBaseUrl3() + getApi() + "/policy/invoice/findInvoices";
    public static final String URL_ADDED_CREAT_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/createInvoice";
    /**
     * Another getNoApi() entry; the other invoice endpoints use getApi().
     */
    public static final String URL_ADDED_INVOICE_TO_EXCEL = getBaseUrl3() + getNoApi()+"/policy/invoice/invoicenIntoToExcel"; //发票信息导出Excel


    //固定H5
    public static final String URL_ADDED_ADD_FEEDBACK = getBaseUrl4() + getApi() + "/app/comment/add";       //提交反馈
    /**
     * Feedback, static-page, version and notice endpoints use getBaseUrl4(), which is the 8086
     * address when IS_BASE is false.
     */
    public static final String URL_ADDED_UPLOAD_FILE = getBaseUrl4() + getApi() + "/app/comment/uploadCommentFile";  //反馈提交文件信息
    /**
     * The static-page entries select a page through query parameters already in the string, so any
     * further parameter must be joined with '&', not '?'.
     */
    public static final String URL_ADDED_LOGIN_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlName=hjb-login";            //用户协议细则；
    public static final String URL_ADDED_WITHDRAWS_PERSON_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=personalExtractDesc";                     //个人提现给的协议
    public static final String URL_ADDED_WITHDRAWS_COMPANY_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=companyExtractDesc";                  //公司提现给的协议
    public static final String URL_ADDED_HOW_CLAIM_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=how-claim";                                        //如何进行理赔
    public static final String URL_ADDED_ADD_BIND_BANK_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlName=bank_limit";                                      //添加绑定银行时提示的页面
    public static final String URL_ADDED_WITHDRAWS_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=extractDesc";                                      //提现相关页面
    /**
     * Ends with "userId=" and an empty value, so the caller must append the user id to get a
     * complete page URL.
     */
    public static final String URL_ADDED_MYCARD_H5 = getBaseUrl4() + getNoApi() + "/app/h5/myCard?userId=";                                                                           //我的名片页面


    public static final String URL_ADDED_GET_VERSIONNAME = getBaseUrl4() + getApi() + "/app/version/current";             //获取app版本号
    public static final String URL_ADDED_GET_VERSION_UPDATE = getBaseUrl4() + getApi() + "/app/version/getVersionUpdate";
    /**
     * Same path as URL_ADDED_GET_VERSION_UPDATE; only the prefix segment differs.
     */
    public static final String URL_ADDED_GET_VERSION_UPDATE_NO = getBaseUrl4() + getNoApi() + "/app/version/getVersionUpdate";
    public static final String URL_ADDED_LOGIN_BY_SMSCODE = getBaseUrl4() + getNoApi() + "/app/h5/smsLogin";

    public static final String URL_ADDED_GET_LOOP_NOTICE = getBaseUrl4() + getNoApi() + "/app/notice/getDefaultNotice";                 //获取滚动通知
    
    //微信支付预下单
    public static final String URL_ADDED_PAY_WECHET_PRE = getBaseUrl5() + getApi() + "/payment/WeChat/pre";                                      //微信预下单

    //支付
    public static final String URL_ADDED_GET_PAY_MODE= getBaseUrl5() + getApi() + "/payment/info";                   //获取支付方式
    /**
     * The payment, quick-pay and wallet endpoints here and around it use getBaseUrl5(), which is
     * the 8088 address when IS_BASE is false.
     */
    public static final String URL_ADDED_GET_PAY_TOKEN= getBaseUrl5() + getApi() + "/payment/pre";                   //获取支付预下单tokenId
    public static final String URL_ADDED_UPLOAD_PAY_RESULT = getBaseUrl5() + getApi() + "/payment/client/result";     //上报订单结果

    //快捷支付
    public static final String URL_ADDED_QUICK_PAY_PRE_BIND = getBaseUrl5()+getApi()+"/payment/preBind";                     //快捷支付预绑卡
    public static final String URL_ADDED_QUICK_PAY_BIND = getBaseUrl5()+getApi()+"/payment/bind";                            //快捷支付绑卡
    public static final String URL_ADDED_QUICK_PAY_BIN_FIND = getBaseUrl5()+getApi()+"/payment/cardBin";                     //根据卡号查询银行bin
    public static final String URL_ADDED_QUICK_PAY_BANK_LIST = getBaseUrl5()+getApi() + "/payment/bindCards";                //查询已绑定银行卡列表
    public static final String URL_ADDED_QUICK_PAY_UNBIND = getBaseUrl5()+getApi() + "/payment/removeBind";
    public static final String URL_ADDED_QUICK_PAY_CONFIRM = getBaseUrl5()+getApi() + "/payment/quickPay";
    public static final String URL_ADDED_QUICK_PAY_BIND_PAY = getBaseUrl5()+getApi() + "/payment/lightSpeedPay";

    //个人钱包
    public static final String URL_ADDED_QUICK_RECHARGE_BIND = getBaseUrl5()+getApi()+"/payment/wallet/pre";                //充值预绑卡
    /**
     * Wallet top-up mirrors the order payment calls above under a /payment/wallet/ path:
     * lightSpeedPay and quickPay here match the paths of URL_ADDED_QUICK_PAY_BIND_PAY and
     * URL_ADDED_QUICK_PAY_CONFIRM.
     */
    public static final String URL_ADDED_QUICK_RECHARGE_BANK_PAY = getBaseUrl5() + getApi() + "/payment/wallet/lightSpeedPay";      //充值携带已绑卡快捷支付
    public static final String URL_ADDED_QUICK_RECHARGE_CONFIRM = getBaseUrl5() + getApi() + "/payment/wallet/quickPay";  //充值；携带快速支付
    public static final String URL_ADDED_QUICK_RECHARGE_USED_COST = getBaseUrl5() + getApi()+ "/payment/balance";        //查询个人钱包剩余余额
    public static final String URL_ADDED_QUICK_PAY_CONFIRM_PAY = getBaseUrl5() + getApi()+ "/payment/wallet/pay";         //余额支付

    //验证码
    public static final String URL_ADDED_QUICK_PAY_PWD_GET_CODE = getBaseUrl6()+ getApi() + "/message/sms/send";     //获取修改密码验证码；
    /**
     * Built from the same "/message/sms/send" path as URL_ADDED_QUICK_PAY_PWD_GET_CODE just above,
     * but with getNoApi(). The SMS group uses getBaseUrl6(), which is the 8087 address when
     * IS_BASE is false.
     */
    public static final String URL_ADDED_SEND_PHONE_SMS = getBaseUrl6()+ getNoApi() + "/message/sms/send";             //获取短信验证码
    public static final String URL_ADDED_SEND_SMS_MESSAGE = getBaseUrl6() + getNoApi() + "/message/sms/sendMessage";             //发送短信
    public static final String URL_ADDED_MODIFY_PHONE_SMS = getBaseUrl6()+ getNoApi() + "/message/sms/valid";           //验证码验证修改手机号

    //获取运营栏
    public static final String URL_ADDED_GET_FUNCTION=getBaseUrl7() + getNoApi() + "/jbc/operationBar/getOperationBarInfo";


    /**
     * Returns BASE_URL while IS_BASE is true, otherwise the 8083 address. Both choices end in '/',
     * so endpoint paths are joined without adding one.
     */
    private static String getBaseUrl1() {
        return IS_BASE ? BASE_URL : BASE_URL1;
    }

    /**
     * Same choice as getBaseUrl1(), with the 8084 address as the fallback.
     */
    private static String getBaseUrl2() {
        return IS_BASE ? BASE_URL : BASE_URL2;
    }

    /**
     * Same choice, with the 8081 address as the fallback.
     */
    private static String getBaseUrl3() {
        return IS_BASE ? BASE_URL : BASE_URL3;
    }

    /**
     * Same choice, with the 8086 address as the fallback.
     */
    private static String getBaseUrl4() {
        return IS_BASE ? BASE_URL : BASE_URL4;
    }

    /**
     * Same choice, with the 8088 address as the fallback.
     */
    private static String getBaseUrl5() {
        return IS_BASE ? BASE_URL : BASE_URL5;
    }

    /**
     * Same choice, with the 8087 address as the fallback.
     */
    private static String getBaseUrl6() {
        return IS_BASE ? BASE_URL : BASE_URL6;
    }

    /**
     * Same choice, with the 8091 address as the fallback; its only caller is the operation-bar
     * endpoint.
     */
    private static String getBaseUrl7() {
        return IS_BASE ? BASE_URL : BASE_URL7;
    }

    /**
     * Unlike the other helpers it is public, so other classes can call it. It returns
     * "api/<version>" while IS_BASE is true and plain "api" otherwise. Called before
     * API_VERSION_URL is assigned during class initialization, it returns null.
     */
    public static String getApi(){
        return IS_BASE ? API_VERSION_URL : API_VERSION_URL1;
    }

    /**
     * Returns "noapi/<version>" while IS_BASE is true and plain "noapi" otherwise. The result has
     * no leading or trailing slash, which is why every path joined after it starts with '/'.
     */
    private static String getNoApi(){
        return IS_BASE ? NOAPI_VERSION_URL : NOAPI_VERSION_URL1;
    }
}
