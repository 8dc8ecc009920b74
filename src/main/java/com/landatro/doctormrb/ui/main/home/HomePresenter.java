/*
 * Presenter for the home screen. Each load or request method asks the HomeApiService model for one
 * request and subscribes a dedicated subscriber, which receives this presenter and usually the
 * context, so results reach the view through those subscribers. postJson is the exception: it
 * builds a JSON POST itself, sends it with OkHttp and hands the reply to RongTokenCallback.
 * AppPubSortComparator orders AppPubDto items by their numeric sort field, highest first.
 */
package com.landatro.doctormrb.ui.main.home;

import android.text.TextUtils;

import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.home.bean.AppPubDto;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.Comparator;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView, HomeApiService> {
    public HomePresenter(RxFragment lifecycle) {
        super(lifecycle);
    }

    /**
     * Only this factory yields a service, bound to the fragment lifecycle; the activity overload
     * below returns null.
     */
    @Override
    public HomeApiService createModel(RxFragment lifecycle) {
        HomeApiService homeApiService = new HomeApiService(lifecycle);
        return homeApiService;
    }

    @Override
    public HomeApiService createModel(BaseMvpActivity lifecycle) {
        return null;
    }

    /**
     * loginDto is not sent with the request; it is only handed to LoginTokenSubscriber, together
     * with this presenter and the context.
     */
    public void loadLoginData(LoginDto loginDto) {
        getModel().fetchRongToken()
                .subscribe(new LoginTokenSubscriber(this, context, loginDto));
    }

    public void loadBanners(HashMap<String, Object> map) {
        getModel().fetchAppAds(map)
                .subscribe(new AppAdSubscriber(this, context));
    }

    /**
     * Calls fetchPubHospitals, and AppPubSubscriber handles the result.
     */
    public void loadNotices(HashMap<String, Object> pubParams) {
        getModel().fetchPubHospitals(pubParams)
                .subscribe(new AppPubSubscriber(this, context));
    }

    /**
     * Calls fetchAppNotes, and AppNotesSubscriber handles the result.
     */
    public void loadServices(HashMap<String, Object> notesParams) {
        getModel().fetchAppNotes(notesParams)
                .subscribe(new AppNotesSubscriber(this, context));
    }

    /**
     * Sends adParams through submitForMessage, and StringDataSubscriber handles the reply.
     */
    public void requestRongToken(HashMap<String,Object> adParams){
        getModel().submitForMessage(adParams)
                .subscribe(new StringDataSubscriber(this, context));
    }

    /**
     * Calls checkAppVersion; AppVersionSubscriber receives only this presenter, with no context.
     */
    public void loadPubList(HashMap<String, Object> pubParams) {
        getModel().checkAppVersion(pubParams)
                .subscribe(new AppVersionSubscriber(this));
    }

    /**
     * recommendationsKey is not sent; it only travels to RongTokenSubscriber alongside the
     * submitForResult reply.
     */
    public void loadListWithKey(HashMap<String, Object> params, String recommendationsKey) {
        getModel().submitForResult(params)
                .subscribe(new RongTokenSubscriber(this, context, recommendationsKey));
    }

    /**
     * Builds userId and hospitalNo from loginDto. getOpenHospitalInfo() must be non-null, or this
     * throws before any request is made.
     */
    public void loadDoctorInfo(LoginDto loginDto) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",loginDto.getUserId());
        params.put("hospitalNo",loginDto.getOpenHospitalInfo().getHospitalNo());
        getModel().fetchDoctorPer(params)
                .subscribe(new DoctorPerErrorSubscriber(this, context));
    }

    /**
     * Sends the same two parameters as loadDoctorInfo, but in a String map for
     * fetchDoctorPerByQuery.
     */
    public void loadHospitalInfo(LoginDto loginDto) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",loginDto.getUserId());
        params.put("hospitalNo",loginDto.getOpenHospitalInfo().getHospitalNo());

        getModel().fetchDoctorPerByQuery(params)
                .subscribe(new DoctorPerSilentSubscriber(this, context));
    }

    public void loadHealthServices(LoginDto loginDto) {
        // serviceCode is read from the stored HealthServiceCode preference, so whatever value was
        // saved last is sent next to userId and hospitalNo.
        String healthServiceCode = PreferenceHelper.getInstance().getString("HealthServiceCode");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",loginDto.getUserId());
        params.put("hospitalNo",loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("serviceCode",healthServiceCode);

        getModel().fetchDoctorPerByParams(params)
                .subscribe(new DoctorPerSubscriber(this, context));
    }

    /**
     * Submits caMssidParams through submitCaMssid; CaMssidSubscriber receives only this presenter.
     */
    public void loadAnnouncements(HashMap<String,Object> caMssidParams){
        getModel().submitCaMssid(caMssidParams)
                .subscribe(new CaMssidSubscriber(this));
    }



    // 提交ca数据
    public void loadRecommendations(HashMap<String, Object> caParams) {
        // CaUserInfoCallback calls this when the certificate user lookup fails, passing parameters
        // built by the fragment.
        getModel().submitCaData(caParams)
                .subscribe(new CaDataSubscriber(this));
    }
    /**
     * Sorts items in descending numeric order of getSort(), and an empty sort counts as 0; for
     * sorts "5", "" and "12" the order is 12, 5, then the empty one.
     */
    static class AppPubSortComparator implements Comparator<AppPubDto> {

        @Override
        public int compare(AppPubDto lhs, AppPubDto rhs) {
            int lSort = 0;
            int rSort = 0;
            try {
                // Null or empty sort strings are not parsed and keep the default 0.
                if (!TextUtils.isEmpty(lhs.getSort())) {
                    lSort = Integer.parseInt(lhs.getSort());
                }
                if (!TextUtils.isEmpty(rhs.getSort())) {
                    rSort = Integer.parseInt(rhs.getSort());
                }
                // The comparison is reversed, so the larger sort returns -1 and comes first.
                if (rSort == lSort) {
                    return 0;
                } else if (rSort > lSort) {
                    return 1;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                // A non-numeric sort such as "a" throws NumberFormatException; it is logged by
                // class name, and the pair falls through to 0 and counts as equal.
                LogUtils.log(AppPubSortComparator.class.getSimpleName());
            }

            return 0;
        }
    }

    /**
     * Posts params as JSON to the getMeltingCloudToken endpoint and returns at once; enqueue
     * delivers the reply to RongTokenCallback on an OkHttp background thread.
     */
    public void postJson(HashMap<String, Object> params, final String targetId) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is the toString() of what RequestBuilder.buildRequest returns for params.
        RequestBody body = RequestBody.create(JSON, RequestBuilder.buildRequest(params).toString());
        // Index 0 of getMeltingCloudToken feeds buildUrl and index 1 becomes the api-version
        // header. app, plat, partner and the stored is_token are sent both as query parameters and
        // as headers.
        Request build = new Request.Builder()
                .url(ApiEndpoints.buildUrl(ApiEndpoints.getMeltingCloudToken[0]) + "?app=2&plat=AD&partner=jh100000&token=" + PreferenceHelper.getInstance().getString("is_token"))
                .post(body)
                .addHeader("api-version", ApiEndpoints.getMeltingCloudToken[1])
                .addHeader("app", "2")
                .addHeader("plat", "AD")
                .addHeader("partner", "jh100000")
                .addHeader("format", "json")
                .addHeader("token", PreferenceHelper.getInstance().getString("is_token"))
                .build();

        // RongTokenCallback receives this presenter and targetId along with the response.
        new OkHttpClient().newCall(build).enqueue(new RongTokenCallback(this, targetId));
    }
}
