/*
 * Loads a user's workouts from a server and turns their JSON into TrainingPlan objects, and moves
 * workout .fit files between download, encode, decode, upload, update and delete steps. It also
 * builds the list of three default workouts. Retrofit calls are enqueued, so results arrive later.
 * They come back through MutableLiveData fields updated with postValue, or through the
 * WorkoutRepositoryHandler passed to each call. Files sit under the app files directory: downloads
 * in <userId>/workout/<id>.fit, encoded files in workout_encode/<name>.fit, defaults in
 * default_workout. The user id and login token are read from ProfileUtil on every request rather
 * than kept.
 */
package com.lanbeza.active.repo.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.APIError;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.course.PlanTripWorkoutApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every LiveData field and delete counter belongs to the instance, so observers see results only
 * from calls made on the same instance.
 */
public class WorkoutRepository {
    static final String TAG = "WorkoutRepository";

    private final PlanTripWorkoutApi planTripWorkoutApi;

    /**
     * Posted once by the getDefaultWorkout chain, after the last position has been handled.
     */
    private final MutableLiveData<ArrayList<TrainingPlan>> defaultWorkoutLiveData;
    /**
     * Posted by workoutListToDisplayModel: an empty list when the response has no "workout" key,
     * otherwise the parsed plans. Nothing is posted when the top-level JSON fails to parse.
     */
    private final MutableLiveData<List<TrainingPlan>> trainingPlanListResultLiveData = new MutableLiveData<>();
    /**
     * Posted only when getWorkoutList gets a non-success HTTP response.
     */
    private final MutableLiveData<AccountErrorVo> liveAccountErrorResponse;

    /**
     * Gets true or false from decodeWorkoutFit, which getWorkoutFile, updateWorkout and the
     * default-workout download all call.
     */
    private final MutableLiveData<Boolean> getWorkoutDecodeJsonSaveLiveData;
    /**
     * Gets the result of decoding a .fit file into workoutjson_tp, including false on any
     * exception.
     */
    private final MutableLiveData<Boolean> getTpWorkoutDecodeJsonSaveLiveData;


    /**
     * Gets true when every server delete in a batch succeeds, or at once when a list holds only
     * default workouts. Gets false on each failure or network error, so one batch can post false
     * several times.
     */
    private MutableLiveData<Boolean> workoutDeleteResultLive;

    /**
     * These four counters track one delete batch. The batch entry points set them before requests
     * go out, and countDeleteWorkout updates them as each response arrives.
     */
    private int deleteWorkoutOkCount;
    private int deleteWorkoutErrorCount;
    private int deleteWorkoutTimeoutCount;
    private int deleteWorkoutTotalNum;

    String workoutSavedPath;        //儲存登入後的Server下載.fit檔路徑
    String workoutEncodePath;       //放Fit檔Encode後編碼出來的二進制檔案路徑
    String workoutEncode2FitPath;   //放Fit檔Encode後編碼出來的二進制檔案路徑


    @Inject
    public WorkoutRepository() {
        this.planTripWorkoutApi = ApiService.getInstance().getPlanTripWorkoutApi();

        // Every LiveData starts with no value, so observers fire only after the first post.
        liveAccountErrorResponse = new MutableLiveData<>();
        defaultWorkoutLiveData = new MutableLiveData<>();
        getWorkoutDecodeJsonSaveLiveData = new MutableLiveData<>();
        getTpWorkoutDecodeJsonSaveLiveData= new MutableLiveData<>();
        workoutDeleteResultLive=new MutableLiveData<>();

        deleteWorkoutOkCount=0;
        deleteWorkoutErrorCount=0;
        deleteWorkoutTimeoutCount=0;
        deleteWorkoutTotalNum=0;

        this.workoutEncodePath = App.getInstance().getFilesDir() + File.separator + "workout_encode";
        // workoutEncode2FitPath is a format pattern with one %s. For example, the id "abc" gives
        // <filesDir>/workout_encode/abc.fit.
        this.workoutEncode2FitPath = this.workoutEncodePath + File.separator + "%s.fit";
        this.workoutSavedPath = App.getInstance().getFilesDir()+ File.separator+"workout"+File.separator+"%s.fit";

    }

    public MutableLiveData<List<TrainingPlan>> getTrainingPlanListResultLiveData() {
        return trainingPlanListResultLiveData;
    }
    public MutableLiveData<Boolean> getGetTpWorkoutDecodeJsonSaveLiveData(){return getTpWorkoutDecodeJsonSaveLiveData;}
    public MutableLiveData<Boolean> getGetWorkoutDecodeJsonSaveLiveData(){return getWorkoutDecodeJsonSaveLiveData;}
    public MutableLiveData<ArrayList<TrainingPlan>> getDefaultWorkoutLiveData() {
        return defaultWorkoutLiveData;
    }
    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return liveAccountErrorResponse;
    }
    public MutableLiveData<Boolean> getWorkoutDeleteResultLive() {
        return workoutDeleteResultLive;
    }

    /**
     * Fetches the user's workout list and hands the body to workoutListToDisplayModel. On success
     * the handler's onComplete runs even when the JSON could not be parsed; on an HTTP error or a
     * network failure onFail runs. The handler may be null. This method reads credentials with
     * get() and a String cast, while the other methods use getPrefString.
     */
    public void getWorkoutList(WorkoutRepositoryHandler workoutRepositoryHandler) {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");

        Call<ResponseBody> call = planTripWorkoutApi.getPlanTripWorkoutList(userId, loginToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    ResponseBody object1 = response.body();

                    String object1Str = null;
                    try {
                        // The body can be read only once. A read error ends here with onFail, so
                        // onComplete is not reached.
                        object1Str = object1.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if(workoutRepositoryHandler != null)
                            workoutRepositoryHandler.onFail();
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(object1Str);
                        // A JSONException is only logged, so the list LiveData keeps its previous
                        // value while onComplete still runs below.
                        workoutListToDisplayModel(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onResponse: " + object1.toString());
                    if(workoutRepositoryHandler != null)
                        workoutRepositoryHandler.onComplete();
                }
                else {
                    APIError error = ErrorUtils.parseError(response);
                    AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), error.message());
                    AccountErrorVo errorVo =  ErrorUtils.getErrorVo(response);

                    // errorBodyStr stays empty when there is no body or it cannot be read. Parsing
                    // "" then throws and is caught, so status and message are logged only for a
                    // JSON error body.
                    String errorBodyStr = "";
                    ResponseBody errorBody = response.errorBody();
                    if(errorBody == null)
                        Log.d(TAG, "getWorkoutList errorBody == null");
                    else {
                        try {
                            errorBodyStr = errorBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "getWorkoutList errorBody: " + errorBodyStr);
                    }

                    String status = "";
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject = new JSONObject(errorBodyStr);

                        if(jsonObject.has("status")) {
                            status = jsonObject.getString("status");
                            Log.d(TAG, "getWorkoutList status: " + status);
                        }
                        if(jsonObject.has("message")) {
                            String message = jsonObject.getString("message");
                            Log.d(TAG, "getWorkoutList errorBody message: " + message);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Of the error values built above, errorVo from ErrorUtils.getErrorVo is the
                    // one posted and logged. It is posted before onFail, so an observer and the
                    // handler both learn of the failure.
                    liveAccountErrorResponse.postValue(errorVo);

                    Log.d(TAG, "getWorkoutList error message: "+errorVo.getMessage());

                    if(workoutRepositoryHandler != null)
                        workoutRepositoryHandler.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                if(workoutRepositoryHandler != null)
                    workoutRepositoryHandler.onFail();
            }
        });
    }
    //region 將JSON 轉換成 Module ...
    private void workoutListToDisplayModel(JSONObject jsonObject) {

        // Expects {"workout":[...]}. Each entry carries id, url, provider, name, orgid and an
        // "info" string that itself holds JSON with create_time, description, ver, plan and
        // interval. Each entry becomes one TrainingPlan, and the whole list is posted once after
        // the loop. A JSONException anywhere, such as info without a "plan" array, escapes the
        // inner try and stops the whole parse, so no list is posted.
        try {
            // A missing key still posts an empty list, so observers get a value.
            if(!jsonObject.has("workout")) {
                trainingPlanListResultLiveData.postValue(new ArrayList<>());
                return;
            }
            List<TrainingPlan> trainingPlans = new ArrayList<>();
            JSONArray workoutArray = jsonObject.getJSONArray("workout");
            for (int i = 0 ; i < workoutArray.length() ; i++){
                JSONObject workout = workoutArray.getJSONObject(i);
                TrainingPlan trainingPlan = new TrainingPlan();
                // the plan is kept even when parsing of its info or interval stops early
                trainingPlans.add(trainingPlan);

                String planId = workout.has("id")?workout.getString("id"):"";
                try{
                    trainingPlan.id = planId;
                    trainingPlan.url  = workout.has("url")?workout.getString("url"):"";
                    trainingPlan.provider = workout.has("provider")?workout.getString("provider"):"";
                    // source is 1 only when provider equals the single literal checked here, and 0
                    // for any other value, including an empty one.
                    trainingPlan.source = (trainingPlan.provider.equals("trainingpeaks"))?1:0;

                    String name = workout.has("name")?workout.getString("name"):"";
                    // Percent signs not followed by two hex digits become %25, and plus signs
                    // become %2B. URLDecoder then leaves them as literal characters instead of
                    // throwing or turning a plus into a space. For example, "50%+ Easy" becomes
                    // "50%25%2B Easy" and decodes back to "50%+ Easy", while "Run%20Easy" decodes
                    // to "Run Easy".
                    name = name.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    name = name.replaceAll("\\+", "%2B");

                    trainingPlan.name = (workout.has("name"))?(URLDecoder.decode(name, "UTF-8")):"";
                    // The list response carries no TSS value, so it is always blank here.
                    trainingPlan.tssValue = "";
                    trainingPlan.orgId = workout.has("orgid")?workout.getString("orgid"):"";
                    if(!workout.has("info")) continue;

                    // info arrives as a string, so it is parsed as JSON a second time.
                    JSONObject newWorkoutInfo = new JSONObject(workout.getString("info"));
                    trainingPlan.time = newWorkoutInfo.has("create_time")?newWorkoutInfo.getLong("create_time"):0;
                    trainingPlan.description = newWorkoutInfo.has("description")?newWorkoutInfo.getString("description"):"";
                    trainingPlan.ver = newWorkoutInfo.has("ver")?newWorkoutInfo.getInt("ver"):0;
                    //plan
                    JSONArray plans = newWorkoutInfo.getJSONArray("plan");
                    // Each date is parsed as midnight in the device's default time zone. A date
                    // that is not yyyy-MM-dd throws ParseException, which ends this plan's parsing
                    // early but keeps the plan and moves on to the next workout.
                    for (int j = 0; j < plans.length(); j++) {
                        String plandate = plans.get(j).toString();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date yourDate = dateFormat.parse(plandate);
                        trainingPlan.plans.add(yourDate);
                    }
                    //detail
                    if(!newWorkoutInfo.has("interval"))continue;
                    // interval is an ordered list of steps. A step with target_type is a normal
                    // step; a step without it repeats the steps from index duration_step up to
                    // itself, repeat_steps times in all.
                    JSONArray detailList = newWorkoutInfo.getJSONArray("interval");
                    if (detailList.length() <= 0)continue;
                    int detailIndex =0;
                    // newDetailList holds the steps as defined, while trainingPlan.details gets
                    // the expanded sequence with repeats written out. The inner loop reads both
                    // detailList and newDetailList at index k. These line up only while each
                    // earlier entry has added exactly one element to newDetailList.
                    List<PlanDetail> newDetailList = new ArrayList<>();
                    while (detailIndex < detailList.length()){

                        // Null entries add nothing to either list.
                        if (detailList.isNull(detailIndex)){
                            detailIndex++;
                            continue;
                        }

                        JSONObject detailJson = detailList.getJSONObject(detailIndex);

                        PlanDetail planDetail;
                        // a step without target type repeats the earlier steps
                        if(!detailJson.has("target_type")) {
                            // A step with neither target_type nor repeat_steps is skipped. Below,
                            // duration_step is the first repeated index, and repeat_steps counts
                            // the first run, which is why the loop starts at 1.
                            if(detailJson.has("repeat_steps")) {

                                int durationStep  = detailJson.getInt("duration_step");
                                int repeat_steps = detailJson.getInt("repeat_steps");
                                // A block of exactly one step gets an extra PlanDetail(-1, 1)
                                // after it. Example: [A, {duration_step:0, repeat_steps:3}] gives
                                // details [A, M, A, M, A, M], where M is that extra element. With
                                // [A, B, {duration_step:0, repeat_steps:2}] no extra element is
                                // added, and details becomes [A, B, A, B].
                                if (detailIndex == (durationStep +1)){
                                    planDetail = new PlanDetail(-1, 1);
                                    newDetailList.add(planDetail);
                                    trainingPlan.details.add(planDetail);
                                }
                                if (repeat_steps >1){


                                    for (int j = 1; j < repeat_steps; j++) {
                                        for ( int k = durationStep ; k < detailIndex && k < newDetailList.size() ; k++ ){
                                            if (!detailList.isNull(k)){
                                                JSONObject pervDetailJson = detailList.getJSONObject(k);
                                                PlanDetail planDetailItem = newDetailList.get(k);



                                                // For a cadence step, the repeat entry's own target
                                                // fields set the range. Because the same PlanDetail
                                                // object is added again rather than a copy, the new
                                                // range also shows in its earlier places in details.
                                                if (pervDetailJson.getString("target_type").equals("cadence")) {
                                                    if(detailJson.has("target_value")) {
                                                        String targetValue = detailJson.getString("target_value");
                                                        planDetailItem.cadenceRange = targetValue + "-" + targetValue;
                                                    }
                                                    else if(detailJson.has("target_high")) {
                                                        // target_high without target_low throws
                                                        // JSONException and stops the whole list parse.
                                                        int targetLow = detailJson.getInt("target_low");
                                                        int targetHeight = detailJson.getInt("target_high");
                                                        planDetailItem.cadenceRange = targetLow + "-" + targetHeight;
                                                    }
                                                }
                                                trainingPlan.details.add(planDetailItem);
                                            }
                                        }
                                        if (detailIndex == (durationStep +1) && detailIndex < newDetailList.size()){
                                            planDetail = newDetailList.get(detailIndex);
                                            trainingPlan.details.add(planDetail);
                                        }
                                    }
                                }
                            }
                            detailIndex++;
                            continue;
                        }


                        // The second argument is 0 for normal steps and 1 for the element added
                        // after one-step repeat blocks.
                        planDetail = new PlanDetail(-1, 0);
                        // Only cadence targets set cadenceRange. For example, target_value 90
                        // gives "90-90", and target_low 80 with target_high 95 gives "80-95".
                        // Other target types keep the PlanDetail default.
                        if (detailJson.getString("target_type").equals("cadence")) {
                            if(detailJson.has("target_value")) {
                                String targetValue = detailJson.getString("target_value");
                                planDetail.cadenceRange = targetValue + "-" + targetValue;
                            }
                            else if(detailJson.has("target_high")) {
                                int targetLow = detailJson.getInt("target_low");
                                int targetHeight = detailJson.getInt("target_high");
                                planDetail.cadenceRange = targetLow + "-" + targetHeight;
                            }
                        }


                        newDetailList.add(planDetail);
                        trainingPlan.details.add(planDetail);
                        detailIndex++;
                    }




                }
                catch (UnsupportedEncodingException ex){
                    // Only name-decoding and date errors are caught per plan. The plan stays in
                    // the list with the fields set before the error.
                    ex.printStackTrace();
                }
                catch (ParseException ex){
                    ex.printStackTrace();
                }
            }
            trainingPlanListResultLiveData.postValue(trainingPlans);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion


    public void createWorkout(TrainingPlan trainingPlan, WorkoutRepositoryHandler workoutRepositoryHandler) {
        // The plan's name, not its id, names the encoded file and the upload. So two plans with
        // the same name share workout_encode/<name>.fit.
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String workoutId = trainingPlan.name;

        File endcodeWorkoutFitFile = new File(String.format(workoutEncode2FitPath,workoutId));
        // An old encoded file is deleted. If there is none, the directory is created instead,
        // because the encoder and the rename below need it to exist.
        if (endcodeWorkoutFitFile.exists()){
            endcodeWorkoutFitFile.delete();
        }
        else{
            File endcodeWorkoutDir =  new File(workoutEncodePath);
            if (!endcodeWorkoutDir.exists()) endcodeWorkoutDir.mkdirs();
        }

        // A file previously stored for this id under <userId>/workout_tp is moved into the encode
        // slot before encoding.
        String inputWokrkoutPath = App.getInstance().getFilesDir() + File.separator + userId +"/workout_tp"+File.separator+ trainingPlan.id + ".fit";
        File sourceFile = new File(inputWokrkoutPath);
        if (sourceFile.exists()) sourceFile.renameTo(endcodeWorkoutFitFile);


        // Encoding runs synchronously, so the file exists before uploadWorkoutToServer builds its
        // request from the same path.
        encodeWorkoutToFit(new BrytonWorkout(trainingPlan), workoutId);

        JSONObject infoJson = trainingPlan.createInfoJson();

        // The plan's provider is passed in the tpCalendarUrl position, which fills the "provider"
        // form field.
        uploadWorkoutToServer(workoutId, trainingPlan.name, trainingPlan.provider, trainingPlan.orgId,
                infoJson, workoutRepositoryHandler);
    }

    /**
     * Downloads one workout .fit file to <userId>/workout/<workoutId>.fit and decodes it on the
     * callback thread. onComplete follows a successful write whatever the decode result; that
     * result goes only to the decode LiveData. The handler may be null.
     */
    public void getWorkoutFile(String workoutId, String workoutUrl, WorkoutRepositoryHandler workoutRepositoryHandler){
        Log.d(TAG, "getWorkoutFile -> workoutId: " + workoutId + ", workoutUrl: " + workoutUrl);
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        Call<ResponseBody> call = planTripWorkoutApi.downloadFitWithDynamicUrl(userId, loginToken, workoutUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    boolean writeResult = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(),
                            userId + "/workout" ,workoutId+".fit");
                    Log.d(TAG, workoutId+".fit download was a success? " + writeResult);
                    if(writeResult){
                        String workoutFitFilePath = userId + "/workout"+ File.separator + workoutId + ".fit";
                        Log.d(TAG,"路徑"+workoutFitFilePath);
                        // decodeWorkoutFit takes the directory and the bare id, and adds the .fit
                        // itself.
                        decodeWorkoutFit(userId +File.separator+ "workout",workoutId);
                        if(workoutRepositoryHandler != null)
                            workoutRepositoryHandler.onComplete();
                    }
                    else if(workoutRepositoryHandler != null)
                        workoutRepositoryHandler.onFail();
                }
                else {
                    Log.d(TAG, "server contact failed");
                    if(workoutRepositoryHandler != null)
                        workoutRepositoryHandler.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");

                if(workoutRepositoryHandler != null)
                    workoutRepositoryHandler.onFail();
            }
        });
    }
    /**
     * The download is skipped, and onComplete runs at once, when the url or id is empty or when
     * workoutjson/<id>.json already exists. On these paths the handler is called without a null
     * check, so it must not be null.
     */
    public void downloadWorkoutFile(TrainingPlan trainingPlan, WorkoutRepositoryHandler workoutRepositoryHandler) {
        if(trainingPlan.url.isEmpty() || trainingPlan.id.isEmpty())
            workoutRepositoryHandler.onComplete();
        else {
            String workoutJSONPath = "workoutjson" + File.separator + trainingPlan.id + ".json";
            if (new File(App.getInstance().getFilesDir() + File.separator + workoutJSONPath).exists())
                workoutRepositoryHandler.onComplete();
            else {
                getWorkoutFile(trainingPlan.id, trainingPlan.url, workoutRepositoryHandler);
            }
        }
    }
    /**
     * Hands the encoded .fit bytes for a plan to onDownloadedWorkoutFitBytes. If
     * workout_encode/<id>.fit is missing, it downloads the file, moves it into the encode slot,
     * and calls itself again so the existing-file branch does the read. The handler must not be
     * null.
     */
    public void downloadWorkoutFit2ByteArray(TrainingPlan trainingPlan, WorkoutRepositoryHandler workoutRepositoryHandler){
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String endcodeWorkoutFileName = trainingPlan.id;
        String workoutId = trainingPlan.id;

        File endcodeWorkoutFitFile = new File(String.format(workoutEncode2FitPath, endcodeWorkoutFileName));
        if (endcodeWorkoutFitFile.exists()){
            //encode過後，於編輯workout，升級版本後，無法判別版本是否一致
            //當小於版本5時，表示為舊版應重encode一次
            int ver = trainingPlan.ver;
            // For example, ver 3 re-encodes the file from the plan before reading, while ver 5 or
            // higher sends the stored file unchanged.
            if ( ver < 5 ){
                Log.d(TAG, "downloadWorkoutFit2ByteArray: 小於5 需重新encode 一次");
                encodeWorkoutToFit(new BrytonWorkout(trainingPlan), trainingPlan.id);
            }
            else{
                Log.d(TAG, "downloadWorkoutFit2ByteArray: info ver 為5以上 -> 支援420, 750 workout encode 的版本");
            }
            // The file is read on the calling thread. After a download, that is the Retrofit
            // callback thread.
            byte[] workoutByteArray = loadWorkoutFit2ByteArray(trainingPlan.id);
            workoutRepositoryHandler.onDownloadedWorkoutFitBytes(workoutByteArray);
            return;
        }

        String loginToken  = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        String url = trainingPlan.url;

        Call<ResponseBody> call = planTripWorkoutApi.downloadFitWithDynamicUrl(userId, loginToken, url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    //創建encode資料夾，儲存下載的workout fit
                    File endcodeWorkoutDir =  new File(workoutEncodePath);
                    if (!endcodeWorkoutDir.exists()){ endcodeWorkoutDir.mkdirs(); }
                    //下載server端上的workout fit檔，儲存路徑user/workout資料夾下
                    boolean writeResult = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(),
                            userId + "/workout",workoutId+".fit");

                    if(writeResult){
                        //將下載server端上的workout fit檔 移到要encode的目錄下，準備encode檔
                        String workoutFitFilePath = App.getInstance().getFilesDir() +
                                File.separator + userId + "/workout"+ File.separator + workoutId + ".fit";
                        File sourceFile = new File(workoutFitFilePath);
                        // The rename is how the download reaches workout_encode, which the
                        // recursive call below checks for.
                        sourceFile.renameTo(endcodeWorkoutFitFile);

                        downloadWorkoutFit2ByteArray(trainingPlan, workoutRepositoryHandler);
                    }
                    else
                        workoutRepositoryHandler.onFail();
                }
                else {
                    Log.d(TAG, "server contact failed");
                    workoutRepositoryHandler.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                workoutRepositoryHandler.onFail();
            }
        });
    }
    /**
     * Uploads <userId>/workout/<workoutId>.fit with a multipart PUT-style update keyed by
     * workoutId. Text fields are added only when non-empty, and info only when not null. A
     * successful response with no body calls neither onComplete nor onFail. The handler must not
     * be null.
     */
    public void updateWorkoutToServer(String workoutId, String workoutName, String tpCalendarUrl, String orgId, JSONObject infoJson, WorkoutRepositoryHandler workoutRepositoryHandler){
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String workoutFitFilePath = App.getInstance().getFilesDir() +File.separator + userId + "/workout"+ File.separator + workoutId + ".fit";
        File file = new File(workoutFitFilePath);
        // OkHttp reads the file when the request body is written, not here, so the file must still
        // exist after enqueue.
        RequestBody rBody = RequestBody.create(MediaType.parse("*/*"), file);
        // The server takes the file in a part named "track", with the local file name as its
        // filename.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("track", file.getName(), rBody);

        Map<String, RequestBody> reqMap = new HashMap<>();
        if (workoutName != null && !workoutName.isEmpty()) {
            reqMap.put("name", RequestBody.create(MediaType.parse("text/plain"), workoutName));
        }

        if (tpCalendarUrl != null && !tpCalendarUrl.isEmpty()) {
            // The tpCalendarUrl argument goes into the "provider" field; callers pass the plan's
            // provider.
            reqMap.put("provider", RequestBody.create(MediaType.parse("text/plain"), tpCalendarUrl));
        }

        if (orgId != null && !orgId.isEmpty()) {
            reqMap.put("orgid", RequestBody.create(MediaType.parse("text/plain"), orgId));
        }

        if (infoJson != null){
            reqMap.put("info", RequestBody.create(MediaType.parse("text/plain"),infoJson.toString()));
        }


        Call<ResponseBody> call = planTripWorkoutApi.updateWorkoutToServer(workoutId, fileToUpload, reqMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    String resultObjStr = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null ){
                        workoutRepositoryHandler.onComplete();
                        Log.d(TAG, "updateWorkoutToServer onResponse: resultObj -> " + resultObjStr);
                    }
                }
                else{
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String logMsg = "updateWorkoutToServer ->upload " + workoutId + " to server error: " + errorBody;
                    workoutRepositoryHandler.onFail();
                    Log.d(TAG, logMsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String logMsg = "updateWorkoutToServer -> "+workoutId+" onFailure : " + t.getMessage();
                Log.d(TAG, logMsg);
                workoutRepositoryHandler.onFail();
            }
        });
    }
    /**
     * Uploads workout_encode/<name>.fit as a new workout for the user, with the same optional
     * fields as updateWorkoutToServer. Success needs a JSON body with "fileid"; a body that is not
     * JSON or lacks it calls onFail. A successful response with no body calls neither callback.
     */
    public void uploadWorkoutToServer(String endcodeWorkoutFileName, String workoutName, String tpCalendarUrl, String orgId, JSONObject infoJson, WorkoutRepositoryHandler workoutRepositoryHandlerter) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        File file = new File(String.format(workoutEncode2FitPath,endcodeWorkoutFileName));

        RequestBody rBody = RequestBody.create(MediaType.parse("*/*"), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("track", file.getName(), rBody);

        Map<String, RequestBody> reqMap = new HashMap<>();
        if (workoutName != null && !workoutName.isEmpty()) {
            reqMap.put("name", RequestBody.create(MediaType.parse("text/plain"), workoutName));
        }
        if (tpCalendarUrl != null && !tpCalendarUrl.isEmpty()) {
            reqMap.put("provider", RequestBody.create(MediaType.parse("text/plain"), tpCalendarUrl));
        }
        if (orgId != null && !orgId.isEmpty()) {
            reqMap.put("orgid", RequestBody.create(MediaType.parse("text/plain"), orgId));
        }
        if (infoJson != null){
            reqMap.put("info", RequestBody.create(MediaType.parse("text/plain"),infoJson.toString()));
        }

        Call<ResponseBody> responseBodyCall = planTripWorkoutApi.uploadWorkoutFitToServer(userId, fileToUpload, reqMap);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    String resultObjStr = NetworkUtil.parseResponseBody(response);
                    if (response.body() != null ){
                        try {
                            JSONObject resultObj = new JSONObject(resultObjStr);
                            // throws when the response carries no file id
                            resultObj.getString("fileid");
                            workoutRepositoryHandlerter.onComplete();
                            Log.d(TAG, "uploadWorkoutToServer onResponse: resultObj -> " + resultObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            workoutRepositoryHandlerter.onFail();
                        }
                    }
                }
                else{
                    String errorBody = NetworkUtil.parseResponseErrorBody(response);
                    String logMsg = "uploadWorkoutToServer ->upload " + workoutName + " to server error: " + errorBody;
                    workoutRepositoryHandlerter.onFail();
                    Log.d(TAG, logMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String logMsg = "uploadWorkoutToServer -> "+workoutName+" onFailure : " + t.getMessage();
                Log.d(TAG, logMsg);
                workoutRepositoryHandlerter.onFail();
            }
        });

    }
    /**
     * With isInLocal true, it encodes the plan, moves the result into the user's workout folder,
     * decodes it and uploads it as an update. With false, it uploads the user's existing file with
     * fresh info JSON, first downloading the file if it is missing. orgId is passed as null, so
     * updates never send orgid. A null flag throws on unboxing.
     */
    public void updateWorkout(TrainingPlan trainingPlan, Boolean isInLocal, WorkoutRepositoryHandler workoutRepositoryHandler){
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        if (isInLocal){
            encodeWorkoutToFit(new BrytonWorkout(trainingPlan), trainingPlan.id);
            JSONObject infoJson = trainingPlan.createInfoJson();
            // updateWorkoutToServer uploads the file under the user's workout folder.
            new File(String.format(workoutEncode2FitPath, trainingPlan.id)).renameTo(new File(App.getInstance().getFilesDir(), userId + "/workout/" + trainingPlan.id + ".fit"));
            // Decoding refreshes the local JSON from the newly encoded file. Its result goes only
            // to the decode LiveData.
            decodeWorkoutFit(userId + File.separator + "workout", trainingPlan.id);
            updateWorkoutToServer(trainingPlan.id,  trainingPlan.name, trainingPlan.provider, null, infoJson,workoutRepositoryHandler);
        }
        else{
            String endcodeWorkoutFileName = trainingPlan.id;
            String workoutId = trainingPlan.id;

            String filePath = App.getInstance().getFilesDir() + File.separator + userId + "/workout"+ File.separator + endcodeWorkoutFileName + ".fit";
            File file = new File(filePath);
            if (!file.exists()){

                String loginToken  = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
                String url = trainingPlan.url;

                Call<ResponseBody> call = planTripWorkoutApi.downloadFitWithDynamicUrl(userId, loginToken, url);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()) {
                            //下載server端上的workout fit檔，儲存路徑user/workout資料夾下
                            boolean writeResult = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(),
                                    userId + "/workout",workoutId+".fit");
                            if(writeResult){
                                // The second pass finds the downloaded file and goes straight to
                                // the upload branch.
                                updateWorkout(trainingPlan, false, workoutRepositoryHandler);
                            }
                            else workoutRepositoryHandler.onFail();
                        }
                        else {
                            Log.d(TAG, "server contact failed");
                            workoutRepositoryHandler.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "error");
                        workoutRepositoryHandler.onFail();
                    }
                });
            }
            else {
                JSONObject infoJson = trainingPlan.createInfoJson();
                updateWorkoutToServer(trainingPlan.id,  trainingPlan.name, trainingPlan.provider, null, infoJson,workoutRepositoryHandler);
            }
        }
    }
    /**
     * With the total set to 1, a single successful response posts true.
     */
    public void deleteSingleWorkout(String workoutId){
        deleteWorkoutOkCount=0;
        deleteWorkoutErrorCount=0;
        deleteWorkoutTimeoutCount=0;
        deleteWorkoutTotalNum=1;
        deleteWorkout(workoutId);
    }
    /**
     * Counters are reset before the loop so counts from an earlier batch do not mix in. The total
     * grows by one just before each request is sent. Ids starting with "default_" never reach the
     * server: their flag in defaultWorkouts_deleted is set to "1", and the text after the underscore
     * must be an integer. If the list holds only default workouts, success is posted at once.
     */
    public void deleteWorkoutList(List<TrainingPlan> workoutList){
        deleteWorkoutOkCount=0;
        deleteWorkoutErrorCount=0;
        deleteWorkoutTimeoutCount=0;
        deleteWorkoutTotalNum=0;

        for (TrainingPlan trainingPlan : workoutList) {
            if (trainingPlan.id.startsWith("default_")) {
                // For example, "default_2" gives code 2. This indexes the stored flag array, so it
                // must be below that array's length.
                Integer workoutCode = Integer.valueOf(trainingPlan.id.split("_")[1]);

                String defaultWorkoutDeleted = ProfileUtil.getInstance().getPrefString("defaultWorkouts_deleted");
                // An empty preference starts as three zero flags. Deleting default_1 from it
                // stores "0,1,0".
                if(defaultWorkoutDeleted.length() == 0) defaultWorkoutDeleted = "0,0,0";
                String[] deletedFlags = defaultWorkoutDeleted.split(",");
                deletedFlags[workoutCode] = "1";
                // The flags are saved on each pass and read again on the next, so several defaults
                // in one list all stay marked.
                ProfileUtil.getInstance().set("defaultWorkouts_deleted", String.join(",", deletedFlags));
            }
            else {
                deleteWorkoutTotalNum += 1;
                deleteWorkout(trainingPlan.id);
            }
        }
        if (deleteWorkoutTotalNum == 0) workoutDeleteResultLive.postValue(true);
    }
    /**
     * Sends one delete request and reports it to countDeleteWorkout. An HTTP success counts as
     * SUCCESS, an HTTP error as FAILURE, and any network Throwable as TIMEOUT. Called on its own,
     * it uses whatever counters the last batch left.
     */
    public void deleteWorkout(String finalName) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken  = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

         Call<ResponseBody> call = planTripWorkoutApi.deletePlanTrip(userId, loginToken, finalName);
         call.enqueue(new Callback<ResponseBody>() {
             @Override
             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                  if(response.isSuccessful()) {
                        NetworkUtil.parseResponseBody(response);
                        String logMsg = "delete "+finalName+" success";
                        Log.d(TAG, logMsg);
                        countDeleteWorkout(NetworkUtil.ApiResultState.SUCCESS);
                  }
                  else{
                         String errorBody = NetworkUtil.parseResponseErrorBody(response);
                          String logMsg = "deleteWorkout -> "+finalName+" error: "+errorBody;
                         Log.d(TAG, logMsg);
                         countDeleteWorkout(NetworkUtil.ApiResultState.FAILURE);
                   }
             }
             @Override
             public void onFailure(Call<ResponseBody> call, Throwable t) {
                String logMsg = "deleteWorkout -> "+finalName+" onFailure : " + t.getMessage();
                Log.d(TAG, logMsg);
                countDeleteWorkout(NetworkUtil.ApiResultState.TIMEOUT);
             }
         });
    }
    /**
     * Counter updates and the completion check run under the instance lock. For example, with a
     * total of 3, three successes post true on the third. The results success, failure, success
     * post false once and never post true, because the success count stops at 2.
     */
    private void countDeleteWorkout(NetworkUtil.ApiResultState workoutResultState){
        synchronized (this){
            switch (workoutResultState){
                case SUCCESS -> {
                    deleteWorkoutOkCount+=1;
                    if (deleteWorkoutOkCount == deleteWorkoutTotalNum){
                        workoutDeleteResultLive.postValue(true);
                    }
                }
                case FAILURE ->{
                    deleteWorkoutErrorCount+=1;
                    workoutDeleteResultLive.postValue(false);
                }
                case TIMEOUT -> {
                    deleteWorkoutTimeoutCount+=1;
                    workoutDeleteResultLive.postValue(false);
                }
            }
            String logMsg = String.format("countDeleteWorkout: 刪除成功 %d筆，失敗 %d筆，Timeout %d筆",deleteWorkoutOkCount,deleteWorkoutErrorCount,deleteWorkoutTimeoutCount);
            Log.d(TAG, logMsg);
        }
    }
    /**
     * Flags come from the same preference that deleteWorkoutList writes. Fewer than three entries
     * resets them to all zero; an empty preference splits into one empty string, so it also
     * resets. For example, "0,1,0" loads positions 0 and 2.
     */
    public void getDefaultWorkouts(){
        String defaultWorkoutDeleted = ProfileUtil.getInstance().getPrefString("defaultWorkouts_deleted");
        String [] defaultWorkoutDeletedArray = defaultWorkoutDeleted.split(",");
        if(defaultWorkoutDeletedArray.length < 3) defaultWorkoutDeletedArray = new String[]{"0", "0", "0"};
        getDefaultWorkout(0,defaultWorkoutDeletedArray,new ArrayList<>() );
    }
    public void decodeTrainingPeaksWorkoutFit(String jsonName,String frontPath, String endName)
    {
        // Reads <filesDir>/<frontPath>/<endName>.fit and writes the decoded JSON as
        // workoutjson_tp/<jsonName>.json. The path is set on the BrytonWorkout with encodeFileSet
        // before decode runs.
        File filesDir = App.getInstance().getFilesDir();
        String path = filesDir+File.separator+frontPath+File.separator+endName+".fit";
        BrytonWorkout bw= new BrytonWorkout();
        bw.encodeFileSet(path);
        JSONObject workoutObj = new JSONObject();
        try {
            if (bw.decode(workoutObj))
            {
                Log.d(TAG, ""+endName+" decode ok");
                ActivityFileUtil.writeJsonFile(App.getInstance(), File.separator+"workoutjson_tp", workoutObj, jsonName+".json");
                getTpWorkoutDecodeJsonSaveLiveData.postValue(true);
            }
            else
            {
                Log.d(TAG, ""+endName+" decode error");
                getTpWorkoutDecodeJsonSaveLiveData.postValue(false);
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, ""+endName+" decode Exception: "+e.getMessage());
            getTpWorkoutDecodeJsonSaveLiveData.postValue(false);
        }


    }
    //region 取得預設訓練
    private void getDefaultWorkout(Integer position, String[] deletedCString, ArrayList<TrainingPlan> trainingPlans){
        // The chain walks positions one at a time, and the next step starts only after the current
        // one finishes, in the Retrofit callback when a download is needed. So downloads run one
        // after another and the list keeps position order. The finished list is posted once, at
        // the end.
        if( position >= deletedCString.length ){
            defaultWorkoutLiveData.postValue(trainingPlans);
            return;
        }
        if( deletedCString[position].equals("1")){
            getDefaultWorkout(position+1,deletedCString, trainingPlans);
            return;
        }
        String name = "default_"+String.valueOf(position);
        String workoutJSONPath = "workoutjson" + File.separator + name + ".json";
        File workoutJsonFile = new File(App.getInstance().getFilesDir() + File.separator + workoutJSONPath);
        // A cached workoutjson/default_N.json means no download is needed; the plan is filled from
        // it by id.
        if (workoutJsonFile.exists()){
            TrainingPlan trainingPlan = new TrainingPlan();
            trainingPlan.id = name;
            trainingPlan.loadWorkoutJSON();
            trainingPlans.add(trainingPlan);
            getDefaultWorkout(position+1,deletedCString, trainingPlans);
            return;
        }
        String url = "";
        // Only positions 0 to 2 have a file. An unflagged higher position returns here without
        // posting the list.
        switch (position){
            case 0 : {
                url = com.lanbeza.active.api.ServerAddress.of("https://files.example/device/IntervalWorkout.fit");
                break;
            }
            case 1 : {
                url = com.lanbeza.active.api.ServerAddress.of("https://files.example/device/EasyTempo.fit");
                break;
            }
            case 2 : {
                url = com.lanbeza.active.api.ServerAddress.of("https://files.example/device/EnduranceTraining.fit");
                break;
            }
            default: {
                return;
            }
        }

        Call<ResponseBody> call = planTripWorkoutApi.downloadFit(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    boolean writeResult = ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(),
                            "/default_workout" ,name+".fit");

                    if(writeResult){
                        // The file is decoded before loadWorkoutJSON fills the plan by id, the
                        // same call used in the cached case above.
                        decodeWorkoutFit("/default_workout", name );
                        TrainingPlan trainingPlan = new TrainingPlan();
                        trainingPlan.id = name;
                        trainingPlan.loadWorkoutJSON();
                        trainingPlans.add(trainingPlan);
                        getDefaultWorkout(position+1,deletedCString, trainingPlans);
                    }
                    else getDefaultWorkout(position+1,deletedCString, trainingPlans);
                }
                else {
                    Log.d(TAG, "server contact failed");
                    getDefaultWorkout(position+1,deletedCString, trainingPlans);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                getDefaultWorkout(position+1,deletedCString, trainingPlans);
            }
        });
    }
    //endregion
    //region .fit 檔案處理 decode 及 encode
    public void encodeWorkoutToFit(BrytonWorkout trainingPlan, String inputFilePathStr) {
        // The encoder writes to workout_encode/<name>.fit. createWorkout creates that directory
        // first, and the existing-file branch of downloadWorkoutFit2ByteArray runs only after it
        // exists.
        String endcodeWorkoutFitPath = String.format(workoutEncode2FitPath, inputFilePathStr);
        trainingPlan.encodeFileSet(endcodeWorkoutFitPath);
        trainingPlan.encode();
    }
    /**
     * Same target path as the other overload, but the workout comes from JSON instead of a
     * TrainingPlan.
     */
    public void encodeWorkoutToFit(JSONObject workoutJson, String inputFilePathStr){
        String endcodeWorkoutFitPath = String.format(workoutEncode2FitPath, inputFilePathStr);
        BrytonWorkout newWorkout = new BrytonWorkout();
        newWorkout.encodeFileSet(endcodeWorkoutFitPath);
        newWorkout.encode(workoutJson);
    }
    private void decodeWorkoutFit(String frontPath, String endName){
        // A null result counts as a failed decode. Only the LiveData learns the outcome; no
        // handler is called.
        BrytonWorkout brytonWorkout = BrytonWorkout.decodeFitToJson(frontPath,endName);
        if (brytonWorkout != null){
            getWorkoutDecodeJsonSaveLiveData.postValue(true);
        }
        else{
            getWorkoutDecodeJsonSaveLiveData.postValue(false);
        }
    }
    public byte[] loadWorkoutFit2ByteArray(String inputFilePathStr){
        String workoutFitFileName = inputFilePathStr;
        File file = new File(String.format(workoutEncode2FitPath, workoutFitFileName));

        // The array is sized from the file length. A missing file has length 0, so the method logs
        // the FileNotFoundException and returns an empty array.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    //endregion

}
