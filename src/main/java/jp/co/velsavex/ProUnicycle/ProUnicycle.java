/*
 * Hosts the game engine's activity and passes platform lifecycle callbacks to the advertising and
 * game-services managers, calling them before or after the superclass in a fixed order. On
 * creation, when a mobile or Wi-Fi network is active, it also decides whether to show a startup
 * popup. Nothing is shown on the first counted launch. After that, a remotely configured news type
 * chooses between an on-demand ad, a recommended-app dialog, or a coin flip between the two. The
 * activity is kept in a static field so the static bridge methods below, which take no context,
 * can hand it to the ad, sharing, rating and leaderboard helpers.
 */
package jp.co.velsavex.ProUnicycle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.CheckSplSpfJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.AdCropsHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ProUnicycle extends Cocos2dxActivity {
    /**
     * Assigned only in onCreate and never cleared; every static method below reads it, so any of
     * them called before the first onCreate passes null to its helper.
     */
    private static FragmentActivity activity = null;
    private static final String TAG = "ProUnicycle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before any manager runs, so the managers and later static calls all see this
        // instance; a recreated activity overwrites the earlier one.
        activity = this;

        // 広告のライフサイクル
        AdvertisingManager.doOnCreate(activity, mFrameLayout);

        // GooglePlayServices
        GooglePlayServicesManager.doOnCreate(activity);

        // 音量調整キーを有効にする
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Offline launches skip the whole popup decision, including the launch counter, so they
        // are never counted.
        if(isOnline()){ //オンライン接続状態ならば
        	Log.d("myTag","online");

        	SharedPreferences pref = activity.getSharedPreferences("NewsPopUp", MODE_PRIVATE);
        	// A missing key reads as 0, meaning no online launch has been counted yet.
        	int launchCount = pref.getInt("LaunchCount",0);

        	// The counter only ever moves from 0 to 1: the first online launch stores 1 and shows
        	// nothing, and every later online launch takes the else branch without changing it.
        	if (launchCount < 1) {
        		// 初回起動時は1度だけカウントして抜ける
            	SharedPreferences.Editor edit = pref.edit();
    			if(edit != null){
    				edit.putInt("LaunchCount", launchCount + 1);
    				edit.commit();
    			}
        	}
        	else {
                // "2" shows only the on-demand ad, "3" splits between the ad and the
                // recommendation, and any other string shows only the recommendation.
                String newsType = CheckSplSpfJson.getNewsType();
                if (newsType.equals("2")) {
            		// On-Demand広告
                    LiveAidHelper.showOnDemandAd(activity);
                }
                else if (newsType.equals("3")) {
                	//On-Demand広告50% おすすめアプリ表示50%の割合で表示
                    int random = (int)Math.floor(Math.random()*10) % 2;
                    // Math.random()*10 floored gives 0..9, with five even and five odd values, so
                    // each branch has a 50% chance; for example 0.73 gives 7, and 7 % 2 = 1 runs
                    // the recommendation path.
                    if (random == 0) {
                		// On-Demand広告
                        LiveAidHelper.showOnDemandAd(activity);
                    }
                    else {
                        //このアプリを既に持っているかどうかを確認し、もっていなければ出現
                        final CheckRecomJson recom = new CheckRecomJson(this);
                        // These logs call checkFlg and checkInstalled once more, so the
                        // installed-package list is scanned an extra time before the condition
                        // below.
                        Log.d(TAG, "flg:" + recom.checkFlg());
                        Log.d(TAG, "installed:" + checkInstalled(recom.getScheme()));
                        //おすすめフラグがtrueかつ、ユーザーが推奨アプリを持っていなければおすすめダイアログを出現させる
                        if(recom.checkFlg() && !checkInstalled(recom.getScheme()) ){
                            //おすすめを出現させ、もしはいが選択されたら登録URLをブラウザで表示させる
                            createRecomDialog(recom.getTitle(), recom.getUrl());
                            //Flurryに表示を記録
                            FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(recom.getTitle()));
                        }
                    }
                }
                else{
                    //このアプリを既に持っているかどうかを確認し、もっていなければ出現
                    final CheckRecomJson recom = new CheckRecomJson(this);
                    // Same rule as the 50% branch: the dialog appears only when the recommendation
                    // flag is set and no installed package name equals the scheme value, and each
                    // display is logged under the name taken from the title's brackets.
                    Log.d(TAG, "flg:" + recom.checkFlg());
                    Log.d(TAG, "installed:" + checkInstalled(recom.getScheme()));
                    //おすすめフラグがtrueかつ、ユーザーが推奨アプリを持っていなければおすすめダイアログを出現させる
                    if(recom.checkFlg() && !checkInstalled(recom.getScheme()) ){
                        //おすすめを出現させ、もしはいが選択されたら登録URLをブラウザで表示させる
                        createRecomDialog(recom.getTitle(), recom.getUrl());
                        //Flurryに表示を記録
                        FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(recom.getTitle()));
                    }
                }
        	}
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 広告のライフサイクル
        AdvertisingManager.doOnStart(activity);

        // GooglePlayServices
        GooglePlayServicesManager.doOnStart(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 広告のライフサイクル
        AdvertisingManager.doOnResume(activity);
    }

    /**
     * Shutdown mirrors startup: the managers are told first and the superclass runs last, the
     * reverse of the order in onCreate, onStart and onResume.
     */
    @Override
    protected void onPause() {
        // 広告のライフサイクル
        AdvertisingManager.doOnPause(activity);

        super.onPause();
    }

    @Override
    protected void onStop() {
        // 広告のライフサイクル
        AdvertisingManager.doOnStop(activity);

        // GooglePlayServices
        GooglePlayServicesManager.doOnStop(activity);

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 広告のライフサイクル
        AdvertisingManager.doOnDestroy(activity);

        // GooglePlayServices
        GooglePlayServicesManager.doOnDestroy(activity);

        super.onDestroy();

        // Runs only after the superclass has finished destroying the activity, so the managers and
        // the superclass complete their teardown first.
        Cocos2dxHelper.terminateProcess();
    }

    /**
     * Intent情報を登録
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Results are forwarded after the superclass sees them, so requests the game-services
        // manager started from this activity receive their request code, result and data.
        super.onActivityResult(requestCode, resultCode, data);

        // GooglePlayServicesへ受け渡す
        GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the text between the first 「 and the next 」; for example, "Try 「Foo」 now" yields
     * "Foo". A title without 「 splits into one element, and indexing [1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getAppName(String title){
        String[] title1 = title.split("「");
        String[] title2 = title1[1].split("」");
        return title2[0];
    }

    /**
     * Compares the value with the package name of each installed application and stops at the
     * first equal one; a null value never matches and yields false.
     */
    private boolean checkInstalled(String scheme)
    {
        boolean flg = false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> applications = pm.getInstalledApplications(0);
        for(ApplicationInfo ai : applications) {
            if( (scheme != null) && scheme.equals(ai.packageName) ) {
                flg = true;
                break;
            }
        }

        return flg;
    }

    /**
     * Only an active mobile or Wi-Fi network counts; no active network, or any other network type,
     * gives false.
     */
    public boolean isOnline(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if(info != null) {
            switch(info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIFI:
            	Log.d("myTag","NetworkInfo:" + info.getTypeName());
                online = true;
                break;
            }
        }
        return online;
    }

    /**
     * Builds a two-button dialog whose wording depends on the locale; yes logs a tap and opens the
     * url with ACTION_VIEW, and no just closes it.
     */
    private void createRecomDialog(final String title ,final String url){
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // Only the exact ja_JP locale gets the Japanese texts; plain ja or other regions fall
        // through to the English texts.
        if(Locale.getDefault().equals(Locale.JAPAN)){
            adb.setTitle("お知らせ");
            adb.setMessage(title);
            adb.setPositiveButton("はい",
                                  new DialogInterface.OnClickListener() {
                                      // The tap event runs getAppName on the same title, so it
                                      // carries the same name as the POPUP_SHOW event logged in
                                      // onCreate.
                                      public void onClick(DialogInterface dialog, int which) {
                                          //Flurryにタップを記録
                                          FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
                                          //ブラウザ表示用の処理
                                          Uri uri = Uri.parse(url);
                                          Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                          // startActivity throws ActivityNotFoundException if no
                                          // installed activity can view the URI.
                                          startActivity(i);
                                      }
                                  });
            adb.setNegativeButton("いいえ",
                                  new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {
                                          // 何もしない
                                      }
                                  });
        }
        else{
            adb.setTitle("Hot News!");
            adb.setMessage(title);
            adb.setPositiveButton("YES",
                                  new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {
                                          //Flurryにタップを記録
                                          FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
                                          //ブラウザ表示用の処理
                                          Uri uri = Uri.parse(url);
                                          Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                          startActivity(i);
                                      }
                                  });
            adb.setNegativeButton("NO",
                                  new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {
                                          // 何もしない
                                      }
                                  });

        }
        AlertDialog ad = adb.create();
        ad.show();
    }

    /*
     * Do method
     */
    public static void vibrate() {
    }

    /**
     * From here on, each static entry point only forwards its arguments and the stored activity to
     * a helper, keeping no state of its own.
     */
    public static void setWindowSize(float x, float y) {
        SceneManager.setWindowSize(activity, x, y);
    }
	
    public static void onSceneEnter(int scene) {
	    SceneManager.setScene(activity, scene);
	}

    public static void setAmoadButton(int type, boolean isShow, float x, float y, float width, float height) {
        AMoAdHelper.setAmoadButton(activity, type, isShow, x, y, width, height);
    }

    /*
     * Jump method
     */
    public static void launchWebView(final String url) {
        ShareUtils.launchUrl(activity, url);
    }

    /*
     * Social Network method
     */
    public static void launchTwitter(int level, long score, String comment) {
        ShareUtils.launchTwitter(activity, level, score, comment);
    }

    public static void launchTwitterWithMessage(String comment) {
        ShareUtils.launchTwitterWithMessage(activity, comment);
    }

    public static void launchTwitterWithImage(String comment, String pathImage) {
        ShareUtils.launchTwitterWithImage(activity, comment, pathImage);
    }

    public static void showFelloLocalNotification(final String bodyText, final int hoursLater, final String badgeType) {
    	FelloHelper.showFelloLocalNotification(bodyText, hoursLater, badgeType);
    }

    public static void cancelFelloLocalNotification(final String badgeType){
        FelloHelper.cancelFelloLocalNotification(badgeType);
    }
    
    public static void reportFlurryWithGameCount(int gameCount) {
    	FlurryHelper.reportFlurryWithGameCount(gameCount);
    }
    
    public static void reportFlurryWithEvent(String eventName) {
    	FlurryHelper.reportFlurryWithEvent(eventName);
    }
    
    /**
     * GooglePlayServicesのリーダーボードを表示する
     */
    public static void rankingShowLeaderBoard(int disabled) {
    	GooglePlayServicesManager.showWorldLeaderboard(activity);
    }
    
    /**
     * GooglePlayServicesにスコアをPUSHする
     */
    public static void rankingReportScore(long score, int disabled) {
    	GooglePlayServicesManager.pushAcomplishements(activity, score, disabled);
    }

    /**
     * 終了広告を表示
     */
    public static void showExitAd() {
    	SplashAdManager.showExitAd(activity);
    }

    /**
     * オプショナル広告をランキング画面で表示
     */
    public static void showOptionalAdRank() {
        SplashAdManager.showOptionalAdRank(activity);
    }

    /**
     * オプショナル広告を表示
     */
    public static void showOptionalAd(int nStack) {
        SplashAdManager.showOptionalAd(activity, nStack);
    }

    /**
     * i-mobileのオプショナル広告を表示
     */
    public static void showIMobileOptionalAd() {
    	SplashAdManager.showIMobileOptionalAd(activity);
    }

    public static void showIMobileExitAd(){
    	SplashAdManager.showIMobileExitAd(activity);
    }

    /**
     * レビュー促進用ポップアップ表示
     */
    public static void showReviewPopup() {
        RateApp.showRateDialog(activity);
    }

    /**
     * レビューを表示する
     */
    public static void showReview() {
        RateApp.rate(activity);
    }

    /**
     * ウォール広告表示
     */
    public static void showWallAd() {
    	Log.d(TAG, "showWallAd");
    	// Dispatches on the configured wall type: "P", "C" and "I" each pick one wall helper, and
    	// null or any other value shows nothing.
    	String wall = CheckSplSpfJson.getWallType();
    	Log.d(TAG, "type:" + wall);
    	if (wall != null) {
        	if (wall.equals("P")) {
        		showAppliPromotion();
        	}
        	else if (wall.equals("C")) {
        		showAdcropsWallAd();
        	}
        	else if (wall.equals("I")) {
        		showIMobileWallAd();
        	}
    	}
    }

    /**
     * AppliPromotion
     */
    public static void showAppliPromotion() {
    	AMoAdHelper.showAppliPromotion(activity);
    }

    /**
     * Adcrops 用ウォール広告表示
     */
    public static void showAdcropsWallAd() {
        AdCropsHelper.showAd(activity);
    }

    /**
     * i-mobile 用ウォール広告表示
     */
    public static void showIMobileWallAd() {
        IMobileHelper.showWallAd(activity);
    }

    /*
     * Native method
     */
    public native static float windowSizeX();
    /**
     * These bodies are resolved from native code at call time, so calling one before its native
     * library is loaded throws UnsatisfiedLinkError.
     */
    public native static float windowSizeY();
    public native static int continueToGame( boolean isContinue );

}
