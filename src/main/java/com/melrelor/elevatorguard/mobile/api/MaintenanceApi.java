/*
 * Sends the app's maintenance requests and returns each result as a String for callers to parse.
 * Every call follows the same path. It reads the stored login's uid and sid into verification
 * params and builds a request-specific params object. SignedRequest combines the two into a query,
 * and the endpoint and query go to the inherited getWithNetworkCheck, whose exceptions pass
 * straight to the caller. Login sends no verification. downloadLatestApp only builds a signed
 * address and makes no request. One shared instance is built lazily on the application object.
 */
package com.melrelor.elevatorguard.mobile.api;

import com.melrelor.elevatorguard.core.http.NetworkHttpRequester;
import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail.CompanyType;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.http.request.SignedRequest;
import com.melrelor.elevatorguard.mobile.http.request.params.BindTagParams;
import com.melrelor.elevatorguard.mobile.http.request.params.CheckVersionIsUpdateParams;
import com.melrelor.elevatorguard.mobile.http.request.params.CompanyDetailParams;
import com.melrelor.elevatorguard.mobile.http.request.params.CompanyListParams;
import com.melrelor.elevatorguard.mobile.http.request.params.DownloadNewVersionApkParams;
import com.melrelor.elevatorguard.mobile.http.request.params.LiftDetailsParams;
import com.melrelor.elevatorguard.mobile.http.request.params.LiftListParams;
import com.melrelor.elevatorguard.mobile.http.request.params.LoginParams;
import com.melrelor.elevatorguard.mobile.http.request.params.MaintenanceTaskListParams;
import com.melrelor.elevatorguard.mobile.http.request.params.QueryMaintenanceTaskIsStartParams;
import com.melrelor.elevatorguard.mobile.http.request.params.SettingTagListParams;
import com.melrelor.elevatorguard.mobile.http.request.params.StartMaintenanceTaskParams;
import com.melrelor.elevatorguard.mobile.http.request.params.SubmitMaintenanceItemParams;
import com.melrelor.elevatorguard.mobile.http.request.params.SubmitMaintenancePlanParams;
import com.melrelor.elevatorguard.mobile.http.request.params.VerificationParams;
import com.melrelor.elevatorguard.mobile.http.request.params.WeiBaoDetailParams;
import com.melrelor.elevatorguard.mobile.http.request.params.WeiBaoRecordParams;

public class MaintenanceApi extends NetworkHttpRequester {

    /**
     * Shared instance, created by the first getInstance call; the public constructor can still
     * create separate ones.
     */
    private static MaintenanceApi instance;

    public MaintenanceApi(ElevatorGuardApplication application) {
        // The application object goes to NetworkHttpRequester; getInstance supplies
        // ElevatorGuardApplication.getInstance() here.
        super(application);
    }

    /**
     * 首次调用时以应用实例创建
     */
    public static synchronized MaintenanceApi getInstance() {
        // The method is synchronized, so concurrent first calls cannot both see null and create
        // two shared instances.
        if (instance == null) {
            instance = new MaintenanceApi(ElevatorGuardApplication.getInstance());
        }
        return instance;
    }

    private VerificationParams buildParams() {
        // The login detail is read on every call, not cached, so each request uses whatever
        // session AppConfig holds at that moment, including after a new login.
        LoginDetail detail = AppConfig.getLoginDetail();
        VerificationParams verificationParams = null;
        // With no stored login this returns null, and that null is passed to SignedRequest as the
        // verification.
        if (detail != null) {
            verificationParams = new VerificationParams(detail.getUid(), detail.getSid());
        }
        return verificationParams;
    }

    public String getLiftList(final int pageNo, final int pageSize)
            throws HttpApiException, NetworkUnavailableException {
        // getLiftListByName uses the same endpoint with search fields added; here only pageNo and
        // pageSize are sent.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftList/";

        final VerificationParams verificationParams = buildParams();
        final LiftListParams body = new LiftListParams(pageNo, pageSize);


        // getWithNetworkCheck receives the endpoint plus the built query, and its HttpApiException
        // or NetworkUnavailableException propagates unchanged to the caller.
        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    public String queryMaintenanceTaskList(final int pageNo, final int pageSize,
                                           String taskName, String sortBy, String orderBy)
            throws HttpApiException, NetworkUnavailableException {
        // queryMaintenanceTaskListByName shares this endpoint; this MaintenanceTaskListParams
        // overload takes the paging values first and sends no searchBy value.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/queryLiftMaintainTask";

        final VerificationParams verificationParams = buildParams();
        final MaintenanceTaskListParams body = new MaintenanceTaskListParams(
                pageNo, pageSize, taskName, sortBy, orderBy);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    public String getLiftDetails(final long liftId) throws HttpApiException,
            NetworkUnavailableException {
        // Besides the session verification, the lift id is the only request field.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftBaseInfoByLiftId";

        final VerificationParams verificationParams = buildParams();
        final LiftDetailsParams body = new LiftDetailsParams(liftId);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    public String getCompanyDetail(long companyId, int companyType)
            throws HttpApiException, NetworkUnavailableException {
        // companyType is a plain int here, whereas getCompanyList takes the CompanyType enum.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findCompanyInfoByCompanyId";
        final VerificationParams verificationParams = buildParams();
        final CompanyDetailParams body = new CompanyDetailParams(companyId,
                companyType);
        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 维保项目
     */
    public String getLiftMaintainContents(final long liftId,
                                          final int pageNo, final int pageSize) throws HttpApiException,
            NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftMaintainContents";
        final VerificationParams verificationParams = buildParams();
        // The first constructor argument is the fixed literal "LIFTMAINTAIN"; only the lift id and
        // the paging values vary per call.
        final SettingTagListParams body = new SettingTagListParams("LIFTMAINTAIN",
                liftId, pageNo, pageSize);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 维保记录
     */

    public String getMaintainPlanByLiftId(final long liftId, final int pageNo,
                                          final int pageSize, String maintainEndDtm, String sortName, String sortType)
            throws HttpApiException, NetworkUnavailableException {

        // getMaintainPlanByLiftIdAndDate shares this endpoint and adds a maintain date through a
        // different WeiBaoRecordParams constructor.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftMaintainPlanByLiftId/";

        final VerificationParams verificationParams = buildParams();

        final WeiBaoRecordParams body = new WeiBaoRecordParams(liftId, pageNo,
                pageSize, maintainEndDtm, sortName, sortType);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    public String bindTagWithMaintainContent(long liftId, String keyValue,
                                             String keyCname, String tagInfo)
            throws HttpApiException, NetworkUnavailableException {
        // keyValue, keyCname and tagInfo are passed through unchanged, together with the lift id.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/bindTagWithMaintainContent";
        final VerificationParams verificationParams = buildParams();
        final BindTagParams body = new BindTagParams(liftId, keyValue, keyCname,
                tagInfo);
        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 维保记录详情堤交保存
     */
    public String commitMaintainContent(long taskGuid, final String taskName,
                                        final String contentName, final String contentValue,
                                        WeiBaoItemStatus normalType) throws HttpApiException,
            NetworkUnavailableException {
        // The item status goes to SubmitMaintenanceItemParams as the WeiBaoItemStatus enum itself,
        // alongside the task and content names and value.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/commitMaintainContent";

        final VerificationParams verificationParams = buildParams();

        final SubmitMaintenanceItemParams body = new SubmitMaintenanceItemParams(
                taskGuid, taskName, contentName, contentValue, normalType);
        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 获取单位列表
     */
    public String getCompanyList(final CompanyType companyType,
                                 final int pageNo, final int pageSize) throws HttpApiException,
            NetworkUnavailableException {
        // Unlike getCompanyDetail, the company type here is the CompanyType enum, passed to
        // CompanyListParams after the paging values.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findCompanyList";

        final VerificationParams verificationParams = buildParams();

        final CompanyListParams body = new CompanyListParams(pageNo, pageSize,
                companyType);
        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 登陆获取角色
     */
    public String getRoleByCompany(final LoginDetail detail)
            throws HttpApiException, NetworkUnavailableException {
        // Verification comes from the detail passed in, not from AppConfig, so this can run with a
        // login detail that AppConfig does not hold yet.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findRoleByCompanyId";
        VerificationParams params = new VerificationParams(detail.getUid(),
                detail.getSid());
        // A null body means the request carries only the uid and sid verification.
        return getWithNetworkCheck(uri, new SignedRequest(params, null).build());
    }

    public String queryMaintenanceTaskListByName(String taskName, int pageNo, int pageSize,
                                                 String sortBy, String orderBy, String searchBy)
            throws HttpApiException, NetworkUnavailableException {
        // queryMaintenanceTaskList uses the same endpoint, but this constructor takes the task
        // name first and adds searchBy.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/queryLiftMaintainTask";

        final VerificationParams verificationParams = buildParams();
        final MaintenanceTaskListParams body = new MaintenanceTaskListParams(
                taskName, pageNo, pageSize, sortBy, orderBy, searchBy);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    public String getMaintainPlanByLiftIdAndDate(final String maintainDate,
                                                 final long liftId, final int pageNo, final int pageSize,
                                                 String maintainEndDtm, String sortName, String sortType)
            throws HttpApiException, NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftMaintainPlanByLiftId/";

        final VerificationParams verificationParams = buildParams();

        // In this WeiBaoRecordParams overload, maintainDate comes first; that ordering separates
        // it from the constructor used in getMaintainPlanByLiftId.
        final WeiBaoRecordParams body = new WeiBaoRecordParams(maintainDate, liftId,
                pageNo, pageSize, maintainEndDtm, sortName, sortType);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    public String getLiftListByName(final String useName, final String numbers,
                                    final int position, final String areaCode,
                                    final String buildCode, final int pageSize, final int pageNo)
            throws HttpApiException, NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftList/";

        final VerificationParams verificationParams = buildParams();

        // The argument order differs from getLiftList: pageSize comes before pageNo, both in this
        // method's parameters and in the constructor call.
        final LiftListParams body = new LiftListParams(useName, numbers, position,
                areaCode, buildCode, pageSize, pageNo);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body)
                .build());
    }

    /**
     * 登陆
     *
     * @param account  账号
     * @param password 密码
     */
    public String login(String account, String password, String deviceName)
            throws HttpApiException, NetworkUnavailableException {
        // Login goes to a separate account host. It is the only request built with null
        // verification, because it identifies the user by account and password instead of uid and
        // sid.
        final String uri = "http://account.example/pub/regUserController/appLogin/";
        final LoginParams body = new LoginParams(account, password, deviceName);
        return getWithNetworkCheck(uri, new SignedRequest(null, body).build());
    }

    /**
     * 维保记录详情
     */
    public String getMaintainByPlanId(long guid) throws HttpApiException, NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/findLiftMaintainByPlanId";
        final VerificationParams verificationParams = buildParams();
        // guid identifies the maintenance plan whose recorded details are fetched.
        final WeiBaoDetailParams body = new WeiBaoDetailParams(guid);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    public String isPlanStarted(long guid) throws HttpApiException, NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/isPlanStarted";

        final VerificationParams verificationParams = buildParams();
        // Only the guid is sent besides the verification.
        final QueryMaintenanceTaskIsStartParams body = new QueryMaintenanceTaskIsStartParams(guid);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    public String startMaintainPlan(long planId) throws HttpApiException, NetworkUnavailableException {
        // Starting and finishing a plan each send only the plan id, through their own params type
        // and endpoint.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/startLiftMaintainPlan";

        final VerificationParams verificationParams = buildParams();
        final StartMaintenanceTaskParams body = new StartMaintenanceTaskParams(planId);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    public String finishMaintainPlan(long planId) throws HttpApiException, NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/finishLiftMaintainPlan";

        final VerificationParams verificationParams = buildParams();
        final SubmitMaintenancePlanParams body = new SubmitMaintenancePlanParams(planId);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    /**
     * 检查是否有新版本
     */
    public String getLatestVersionInfo(final long productNo) throws HttpApiException,
            NetworkUnavailableException {
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/getLatestVersionInfo";
        final VerificationParams verificationParams = buildParams();
        // productNo selects the product whose latest version information comes back as the result
        // string.
        final CheckVersionIsUpdateParams body = new CheckVersionIsUpdateParams(productNo);

        return getWithNetworkCheck(uri, new SignedRequest(verificationParams, body).build());
    }

    public String downloadLatestApp(long productNo) {
        // No request is made here and no exception is declared.
        final String uri = "http://api.example/apps/biz/liftMaintainContentController/downloadLatestApp";
        final VerificationParams verificationParams = buildParams();
        final DownloadNewVersionApkParams body = new DownloadNewVersionApkParams(productNo);
        // appendQuery receives the endpoint and the signed query, and its String is returned
        // instead of a response.
        return appendQuery(uri, new SignedRequest(verificationParams, body).build());
    }

}
