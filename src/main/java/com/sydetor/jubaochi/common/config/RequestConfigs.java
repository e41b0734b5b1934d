/*
 * Holds integer tags for each kind of server request the app can make, from users and products
 * through orders, policies, claims, withdrawals, payments, invoices and coupons. Each value is
 * written as a hex literal, so code elsewhere can send a tag with a request and compare it, or use
 * it as a switch case label, to tell which request a response belongs to. Nothing in the class
 * assigns, checks or groups the numbers, so any uniqueness or order rests only on the literals as
 * written. Declaration order does not follow numeric order, so scan the values rather than the
 * positions before picking a new one.
 */
package com.sydetor.jubaochi.common.config;

/**
 * Holds only static fields, with no methods or instance state. The final fields have literal
 * initializers, so they are compile-time constants, and Java copies their values into every class
 * that reads them. A changed number here therefore reaches another class only once that class is
 * recompiled.
 */
public class RequestConfigs {
    /**
     * These literals are hex. 0x01 through 0x09 equal 1 to 9, but the next run starts at 0x10,
     * which is 16, so decimal 10 to 15 (0x0A to 0x0F) are not used in this range.
     */
    public final static int NOHTTP_WHAT_TEST = 0x01;//测试的请求标记
    public final static int NOHTTP_WHAT_USER_LIST = 0x02;//用户列表
    public final static int NOHTTP_ADD_USER_INFO = 0x03;//请求添加用户信息
    public final static int NOHTTP_WHAT_USER_PRODUCT_LIST = 0x04;//客户产品设置列表
    public final static int NOHTTP_WHAT_USER_ADD_PRODUCT = 0x05;//添加用户产品
    public final static int NOHTTP_WHAT_UPDATE_USER_PRODUCT_RATE = 0x06;//更新用户产品费率
    public final static int NOHTTP_WHAT_DELETE_USER_PRODUCT = 0x07;//删除用户产品设置
    public final static int NOHTTP_WHAT_ADD_PRODUCT_LIST = 0x08;//添加产品列表
    /**
     * 0x09 is the last value of the single-digit run. Adding 1 in decimal gives 10, which is 0x0A,
     * not the 0x10 used below, so a new tag chosen by counting in decimal would not land in the
     * next run.
     */
    public final static int NOHTTP_WHAT_ESET_USER_PWD = 0x09;//重置用户密码
    /**
     * It is declared before 0x10 to 0x12 but equals 0x13, which is 19. When adding a constant,
     * check the existing values rather than the nearby lines, because neighbours in the source can
     * be far apart in number.
     */
    public final static int NOHTTP_WHAT_LOGIN = 0x13;//登录
    /**
     * 0x10 is 16, not 10. Reading these literals as decimal gives the wrong numbers when they are
     * compared with integers printed or stored in decimal form.
     */
    public static final int NOHTTP_WHAT_UPDATE_USER_INFO = 0x10;//更新用户信息
    /**
     * The get and the update of the user's card use the adjacent values 0x11 (17) and 0x12 (18),
     * so their responses can be told apart only by these exact numbers.
     */
    public static final int NOHTTP_WHAT_GET_MY_CARD = 0x11;
    public static final int NOHTTP_WHAT_UPDATE_MY_CARD = 0x12;
    /**
     * 0x15 is 21 and comes before the 0x14 declared two lines below. The run from 0x13 to 0x19 has
     * every value in use, but the values are spread across several lines out of order.
     */
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND = 0x15;// 下单
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_DETAIL = 0x16;
    /**
     * 0x14 is 20. It fills the gap between the login tag at 0x13 and the order lookup at 0x15.
     */
    public static final int NOHTTP_WHAT_INSURE_ORDER = 0x14;
    public static final int NOHTTP_WHAT_INSURECOMPANY_FIND = 0x18;
    public static final int NOHTTP_WHAT_INSURE_TEMPLATE = 0x19;
    /**
     * 0x17 is 23. It completes the run from 0x13 to 0x19, so a new tag needs a value of 0x1A or
     * above, or a value outside every run in use.
     */
    public static final int NOHTTP_WHAT_MY_POLICY = 0x17;
    /**
     * 0x20 is 32. After 0x19 (25), decimal 26 to 31 are skipped again. This tag and 0x21 (33) are
     * the status and data halves of the same selection step.
     */
    public static final int NOHTTP_WHAT_INSURE_SELECT_STATUS = 0x20;
    public static final int NOHTTP_WHAT_INSURE_SELECT_DATA = 0x21;
    /**
     * The filtered order lookup takes 0x22 (34), while the plain lookup keeps 0x15. A response
     * handler therefore tells the filtered result apart only by this separate value. The same
     * holds for the policy filter at 0x23 against 0x17.
     */
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND_FILTER = 0x22;
    public static final int NOHTTP_WHAT_MY_POLICY_FILTER = 0x23;
    /**
     * 0x24 is 36 and is the search variant of the order lookup. From here the values continue at
     * 0x25 and beyond, with groups for regions, claims, withdrawals, payments and invoices.
     */
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND_SEARCH = 0x24;
    //获取省
    public static final int NOHTTP_WHAT_GET_PROVIENCE = 0x25;
    //获取市
    public static final int NOHTTP_WHAT_GET_CITY = 0x26;
    //查看保险保单信息
    public static final int NOHTTP_WHAT_MODIFY_INSURANCE_INFO = 0x27;
    //上传保障信息
    public static final int NOHTTP_WHAT_UPDATE_POLICY = 0X28;
    //获取电子保险单url
    public static final int NOHTTP_WHAT_UQUICK_POLICY = 0x29;
    //快速理赔
    public static final int NOHTTP_WHAT_QUICK_CLAIM = 0x30;
    //理赔流程
    public static final int NOHTTP_WHAT_CLAIM_PROGRESS = 0x32;
    //我的理赔列表
    public static final int NOHTTP_WHAT_CLAIM_LIST = 0x31;
    //我的账单列表
    public static final int NOHTTP_WHAT_MY_BILL_LIST = 0x33;
    //获取可提现的账单数据
    public static final int NOHTTP_WHAT_WITHDRAWS_RECODE_LIST = 0x34;
    //获取可提现金额
    public static final int NOHTTP_WHAT_CAN_WITHDRAWS_LIST = 0x43;
    //获取可提现金额（网络加载名称）
    public static final int NOHTTP_WHAT_CAN_WITHDRAWS_LIST_TYPE = 0x53;
    //获取已添加的银行卡信息
    public static final int NOHTTP_WHAT_BANK_INFO_LIST = 0x35;
    //提交提现申请
    public static final int NOHTTP_WHAT_ADD_WITHDRAWS_RECODE = 0x36;
    //保存银行卡信息
    public static final int NOHTTP_WHAT_SAVE_BANK_INFO = 0x37;
    //删除银行卡信息
    public static final int NOHTTP_WHAT_DELETE_BANK_INFO = 0x38;
    //查看提现进度
    public static final int NOHTTP_WHAT_MWITHRRAWS_PROGRESS_INFO = 0x39;
    //获取banner列表
    public static final int NOHTTP_WHAT_GET_BANNER = 0x40;
    //获取banner 联网校验
    public static final int NOHTTP_WHAT_GET_BANNER_API = 0x101;
    //获取归属人列表
    public static final int NOHTTP_WHAT_BELONG_USER_LIST = 0x117;
    //收益汇总
    public static final int NOHTTP_WHAT_INCOME_SUMMARY = 0x41;
    //收益明细
    public static final int NOHTTP_WHAT_INCOME_DETAIL = 0x42;
    //收益明细筛选
    public static final int NOHTTP_WHAT_INCOME_DETAIL_FILTER = 0x52;
    //获取保单链接
    public static final int NOHTTP_WHAT_GET_POLICY_URL = 0x118;
    //新增投保单
    public static final int NOHTTP_WHAT_ADD_CUSTOMER = 0x126;
    //删除投保单
    public static final int NOHTTP_WHAT_DELETE_CUSTOMER = 0x124;
    //获取投保单
    public static final int NOHTTP_WHAT_GET_CUSTOMER = 0x125;
    //获取联动公告
    public static final int NOHTTP_WHAT_GET_LOOP_NOTICE = 0x120;
    //获取功能流程
    public static final int NOHTTP_WHAT_GET_FUNCTION = 0x121;
    //修改联系人资料
    public static final int NOHTTP_WHAT_UPDATE_CUSTOMER = 0x127;
    //查看联系人所有投保单
    public static final int NOHTTP_WHAT_MY_BILL_LIST_FILTER = 0x128;
    //生成微信支付预订单
    public static final int NOHTTP_WHAT_PAY_WECHET_PRE = 0x123;
    //分组员工列表
    public static final int NOHTTP_WHAT_GET_GROUP_USER = 0x129;
    //取消订单
    public static final int NOHTTP_WHAT_CANCLE_ORDER = 0x89;
    //使用教程
    public static final int NOHTTP_WHAT_GET_JBC_SHARE = 0x115;
    //分组职业类型
    public static final int NOHTTP_WHAT_GROUP_WORKTYPE_LIST = 0x85;
    //分组人群替换列表
    public static final int NOHTTP_WHAT_GROUP_PEOPLE_REPLACE_LIST = 0x86;
    //分组人群替换 下载
    public static final int NOHTTP_WHAT_GROUP_ADD_PEOPLE_REPLACE = 0x87;
    //加组替换次数
    public static final int NOHTTP_WHAT_GROUP_PEOPLE_REPLACE_COUNT = 0X88;
    //分组人群替换 支付
    public static final int NOHTTP_WHAT_GROUP_ADD_PEOPLE_REPLACE_BYPAY = 0X119;
    //保险列表
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_LIST = 0x90;
    //按产品类型获取保险列表
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_LIST_BY_PRODUCTTYPE = 0x116;
    //查看保险详情
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_DETAIL = 0x99;
    //保险筛选
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_FILTER = 0x122;
    //下载保单
    public static final int NOHTTP_WHAT_DOWNLOAD_POLICY = 0x44;
    //新单上传图片
    public static final int NOHTTP_WHAT_UPLOAD_PICTURE = 0x45;
    //新单确认
    public static final int NOHTTP_WHAT_UPDATE_POLICY_CONFIRM = 0x46;
    //新单支付确认
    public static final int NOHTTP_WHAT_UPDATE_POLICY_PAY_CONFIRM = 0x47;
    //生成支付订单
    public static final int NOHTTP_WHAT_CREATE_POLICY_PAY_CONFIRM = 0x48;
    //投保成功，发送验证码
    public static final int NOHTTP_WHAT_SEND_PHONE_SMS = 0x49;
    //修改绑定人手机
    public static final int NOHTTP_WHAT_MODIFY_PHONE_SMS = 0x50;
    //提交提现记录
    public static final int NOHTTP_WHAT_SUBMIT_WITHDRAWS_RECODE = 0x51;
    //发送提现验证码
    public static final int NOHTTP_WHAT_SEND_PHONE_SMS_WITHDRAWS = 0x54;
    //修改保单信息
    public static final int NOHTTP_WHAT_UPDATE_INSURANCE = 0x55;
    //上传头像
    public static final int NOHTTP_WHAT_UPLOAD_HEAD_IMAGE = 0x55;
    //修改用户资料
    public static final int NOHTTP_WHAT_MODIFY_USER_INFO = 0x56;
    //获取支付方式
    public static final int NOHTTP_WHAT_GET_PAY_MODE = 0x57;
    //获取支付签名
    public static final int NOHTTP_WHAT_GET_PAY_TOKEN = 0x58;
    //快捷支付id
    public static final int NOHTTP_WHAT_QUICK_PAY_ID = 0x59;
    //上传支付结果，通知后台
    public static final int NOHTTP_WHAT_UPLOAD_PAY_RESULT = 0x60;
    //快捷支付查找已经绑定的银行卡
    public static final int NOHTTP_WHAT_QUICK_PAY_BIN_FIND = 0x61;
    //获取可以快捷支付绑定的银行卡
    public static final int NOHTTP_WHAT_QUICK_PAY_BANK_LIST = 0x62;
    //获取可以快捷支付绑定的银行卡预绑定
    public static final int NOHTTP_WHAT_QUICK_PAY_PRE_BIND = 0x63;
    //快捷支付绑定确认
    public static final int NOHTTP_WHAT_QUICK_PAY_BIND = 0x64;
    //快捷支付确认绑定银行卡
    public static final int NOHTTP_WHAT_QUICK_PAY_CONFIRM = 0x66;
    //快捷支付解绑银行卡
    public static final int NOHTTP_WHAT_QUICK_PAY_UNBIND = 0x65;
    //快捷支付绑定支付
    public static final int NOHTTP_WHAT_QUICK_PAY_BIND_PAY = 0x67;
    //获取app版本最新版本名称
    public static final int NOHTTP_WHAT_GET_VERSIONNAME = 0x68;
    //快捷充值申请绑定银行卡
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_BIND = 0x69;
    //快捷充值申请绑定银行卡确认
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_CONFIRM = 0x71;
    //快捷充值 扣款成功
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_USED_COST = 0x72;
    //快捷充值 银行卡支付
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_BANK_PAY = 0x70;
    //快捷支付确认支付
    public static final int NOHTTP_WHAT_QUICK_PAY_CONFIRM_PAY = 0x73;
    //设置快捷支付密码
    public static final int NOHTTP_WHAT_QUICK_PAY_ADD_PWD = 0x74;
    //快捷支付修改密码 匹配旧密码
    public static final int NOHTTP_WHAT_QUICK_PAY_MATCH_PWD = 0x75;
    //快捷支付修改密码 输入新密码
    public static final int NOHTTP_WHAT_QUICK_PAY_UPDATE_PWD = 0x76;
    //是否第一次使用快捷支付
    public static final int NOHTTP_WHAT_QUICK_PAY_ISFIRST_PAY = 0x77;
    //重置快捷支付密码 获取验证码
    public static final int NOHTTP_WHAT_QUICK_PAY_PWD_GET_CODE = 0x78;
    //重置快捷支付密码 提交验证码
    public static final int NOHTTP_WHAT_QUICK_PAY_PWD_MODIFY_CODE = 0x79;
    //邮寄发票地址列表
    public static final int NOHTTP_WHAT_FIND_USER_INVOICE = 0x105;
    //添加邮寄发票信息
    public static final int NOHTTP_WHAT_CREAT_USER_INVOICE = 0x106;
    //更新邮寄发票信息
    public static final int NOHTTP_WHAT_UPDATE_USER_INVOICE = 0x107;
    //删除邮寄发票信息
    public static final int NOHTTP_WHAT_DELETE_USER_INVOICE = 0x108;
    //邮寄保单列表
    public static final int NOHTTP_WHAT_FIND_INVOICE_POLICY_LIST = 0x109;
    //获取发票列表
    public static final int NOHTTP_WHAT_FIND_INVOICE_LIST = 0x110;
    //生成发票并且下载
    public static final int NOHTTP_WHAT_CREAT_INVOICE = 0x111;
    //导出发票到Excel
    public static final int NOHTTP_WHAT_INVOICE_TO_EXCEL = 0x112;
    //获取banner 联网无校验
    public static final int NOHTTP_WHAT_GET_BANNER_NOAPI = 0x113;

    /**
     * 获取优惠卡列表
     */
    public static final int NOHTTP_WHAT_GET_COUPONCARD_LIST = 0x102;
    /**
     * 获取通过验证码登录
     */
    public static final int NOHTTP_WHAT_LOGIN_BY_SMSCODE = 0x100;
    /**
     * 导出投保信息
     */
    public static final int NOHTTP_WHAT_EXPORT_PEOPLE_LIST = 0x103;
    /**
     * 优惠卡绑定
     */
    public static final int NOHTTP_WHAT_USE_COUPON_BIND = 0x104;
    /**
     * 优惠卡解绑
     */
    public static final int NOHTTP_WHAT_USE_COUPON_UNBIND = 0x114;
    /**
     * 添加反馈
     */
    public static final int NOHTTP_WHAT_ADD_FEEDBACK = 0x131;
    /**
     * 上传文件
     */
    public static final int NOHTTP_WHAT_UPLOAD_FILE = 0x132;
    /**
     * 微信登录
     */
    public static final int NOHTTP_WHAT_WX_LOGIN = 0x133;
    /**
     * 微信更新手机号
     */
    public static int NOHTTP_WHAT_UPDATE_PHONE = 0x130;
    /**
     * 获取区县
     */
    public static final int NOHTTP_WHAT_GET_COUNTY = 0x134;
    /**
     * 保险合并分层
     */
    public final static int NOHTTP_WHAT_NP_INSURE_BUY = 0x80;
    /**
     * 保险合并分层父订单查询
     */
    public final static int NOHTTP_WHAT_NP_DECLARE_LIST = 0x81;
    /**
     * 保险合并分层查询
     */
    public final static int NOHTTP_WHAT_NP_DECLARE_DETAIL = 0x82;
    /**
     * 申报页
     */
    public final static int NOHTTP_WHAT_NP_DECLARE = 0x83;
    /**
     * 下载投保单
     */
    public final static int NOHTTP_WHAT_DOWNLOAD_NP_DECLARE = 0x84;


}
