/*
 * Hosts the game inside the pay activity and adds a game-recommendation panel and an ad bridge on
 * top of it. onCreate first requests any permissions the ad layer needs that are still missing.
 * Only when a network is available does it then build a white panel (title, web view loading
 * Pujia8MainData.data.prurl, close button) and an empty full-screen layer, both hidden, and create
 * the Pujia8ADS instance. doall later chooses between the first-run privacy dialog and showing the
 * panel through prads. The banner, interstitial and video methods forward to pujia8ADS, and do
 * nothing or return false when it was never created.
 */
package com.midatec.pujia8interface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midatec.pujia8interface.ads.Pujia8ADS;
import com.midatec.pujia8interface.pay.Pujia8PayMainActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Pujia8PayMainActivity {

  /**
   * Assigned in onCreate to the activity being created; static, so other classes can reach the
   * running activity without holding a reference.
   */
  public static MainActivity mPujia8ActivityInstance;

  /**
   * Collects the permissions from Pujia8ADS.getPermission that are not yet granted and asks for
   * them all in one request. When every one is granted, or the list is empty, no request is made;
   * 616616 is the request code a permission-result callback would receive.
   */
  private void permissionProcess(){
    List<String> mPermissionList = new ArrayList<>();
    List<String> plist = Pujia8ADS.getPermission();
    for (int i = 0;i<plist.size();i++) {
      if (ContextCompat.checkSelfPermission(this, plist.get(i))!= PackageManager.PERMISSION_GRANTED) {
        mPermissionList.add(plist.get(i));
      }}
    // request only the permissions not yet granted
    if (mPermissionList.size()>0)
      ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]),616616);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mPujia8ActivityInstance = this;

    // Writes the whole shared data object as JSON to logcat under the "midatec" tag, including the
    // panel URL.
    Log.i("midatec","pujia8data"+ new Gson().toJson(Pujia8MainData.data));

    permissionProcess();

    DisplayMetrics dm = getResources().getDisplayMetrics();
    int w_screen = dm.widthPixels;

    int closeTextSize=18;
    // In landscape the panel is sized from the screen height scaled to four fifths, and the close
    // text shrinks from 18 to 13 dp. Example: a height of 1080 gives w_screen 864, so the panel is
    // 691 px wide, the title 86 px tall, the web view 691 by 691 and the close button 518 by 108.
    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
      w_screen = dm.heightPixels * 4/5;
      closeTextSize=13;
    }

    //检查网络是否打开
    if(isNetworkAvailable(this)) {
      // Everything in this branch is built only with a network; otherwise pradsView stays null and
      // pujia8ADS is never created, which turns prads and every ad method into no-ops.
      LinearLayout lv = new LinearLayout(this);
      pradsView = lv;
      lv.setOrientation(LinearLayout.VERTICAL);
      lv.setBackgroundColor(Color.WHITE);

      TextView mt = new TextView(this);
      mt.setText("游戏推荐");
      mt.setTextColor(Color.BLACK);
      mt.setGravity(Gravity.CENTER);
      mt.setBackgroundColor(Color.WHITE);
      mt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      // The title is four fifths of w_screen wide and one tenth of it tall, centred in the
      // vertical panel.
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(w_screen * 4 / 5,w_screen / 10);
      titleParams.gravity= Gravity.CENTER;

      // The panel's own frame params: as wide as its children, height wrapping them, centred on
      // screen.
      FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(w_screen * 4 / 5, FrameLayout.LayoutParams.WRAP_CONTENT);
      overlayParams.gravity = Gravity.CENTER;

      // The web view is square, four fifths of w_screen on each side, and starts loading at once
      // even though the panel is still hidden.
      webView = new WebView(this);
      LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(w_screen * 4 / 5, w_screen * 4 / 5);


      webView.loadUrl(Pujia8MainData.data.prurl);

      Button mb = new Button(this);
      LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(w_screen * 3 / 5, w_screen / 8);
      closeParams.gravity = Gravity.CENTER;
      closeParams.topMargin = 5;
      closeParams.bottomMargin = 5;

      mb.setText("关闭");
      mb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, closeTextSize);
      mb.setTextColor(Color.WHITE);
      mb.setBackgroundColor(0xff2ab081);
      mb.setGravity(Gravity.CENTER);
      // Closing hides the panel and also destroys the web view rather than only hiding it, so the
      // page stops running.
      mb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          pradsView.setVisibility(View.GONE);
          if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
          }
        }
      });

      lv.addView(mt,titleParams);
      lv.addView(webView, webParams);
      lv.addView(mb,closeParams);
      // addContentView stacks each view over the existing content in call order, so the panel sits
      // above the game and the full-screen layer added next sits above the panel.
      addContentView(lv, overlayParams);

      LinearLayout uv = new LinearLayout(this);
      FrameLayout.LayoutParams openParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      addContentView(uv, openParams);
      openView = uv;

      // Both layers start hidden; the panel appears only through prads(true), which doall calls
      // from the second run on.
      openView.setVisibility(View.GONE);
      pradsView.setVisibility(View.GONE);

      pujia8ADS = new Pujia8ADS(this);
    }else{
      pradsView = null;
    }

  }
  private View pradsView = null;

  /**
   * Returns false when the connectivity service is unavailable or there is no active network, and
   * otherwise whether that network reports itself available.
   */
  public static boolean isNetworkAvailable(Context ctx) {
    //检查网络连接，如果无网络，则直接显示应用，不进行广告内容请求展示
    ConnectivityManager cmanager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cmanager == null) return false;

    NetworkInfo netInfo = cmanager.getActiveNetworkInfo();
    return (netInfo != null && netInfo.isAvailable());
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

/**
 * On the first run the flag is absent, so it defaults to true: the privacy dialog is shown and the
 * flag is stored as false with a synchronous commit. From the next call on, the recommendation
 * panel is shown instead, so the dialog and the panel never come from the same call.
 */
public void doall(){
  SharedPreferences setting = getSharedPreferences("pujia8share", MODE_PRIVATE);
  Boolean user_first = setting.getBoolean("pujiafristrun", true);
  SharedPreferences.Editor editor = setting.edit();
  if (user_first) {
    showPrivacy();
    editor.putBoolean("pujiafristrun", false);
    editor.commit();
  } else {
    prads(true);
  }
}

  /**
   * Does nothing when the panel was never built; otherwise posts the visibility change to the UI
   * thread, so it can be called from any thread.
   */
  public void prads(final boolean show){
    Log.i("midatec","prads     "+show);
    if(pradsView == null)return;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(!show)
          pradsView.setVisibility(View.GONE);
        else pradsView.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Both buttons get empty listeners so that they are created; the positive one is given its real
   * handler below.
   */
  public void showPrivacy(){
    Log.i("midatec"," showPrivacy ");
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("隐私协议")
            .setMessage("本软件重视用户的隐私。"+"\n"+
                    "您在使用我们的服务时，"+"\n"+
                    "我们可能会收集和使用"+"\n"+
                    "您的用户设备型号，网络环境以及商品内购买等相关信息。"+"\n"+
                    "您使用或继续使用我们的服务，"+"\n"+
                    "即意味着同意我们的《隐私协议》"+"\n"+
                    "点击详情查看本软件的《隐私协议》")
            .setPositiveButton("详情", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
              }
            })
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
              }
            });
    final AlertDialog dialog = builder.create();
    // getButton returns the button only after show(), so the listener must be set after this call.
    // Setting the button's own listener replaces the dialog's handler, so tapping the details
    // button opens the policy page in a browser and leaves the dialog open; only the other button
    // dismisses it.
    dialog.show();
    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://www.gamestudio.example/static/PrivacyPolicy.html");
        intent.setData(content_url);
        startActivity(intent);
      }
    });
  }


  /**
   * The ad methods below share one pattern: log the call, then forward to pujia8ADS if it exists.
   * The boolean ones return false when there is no ad layer, which a caller cannot tell apart from
   * a false answer from Pujia8ADS.
   */
  public void bannerReady2(){
    Log.i("midatec"," bannerReady2 ");
    if(pujia8ADS != null)
      pujia8ADS.bannerReady2();
  }

  public void bannerDes2(){
    Log.i("midatec"," bannerDes2 ");
    if(pujia8ADS != null)
      pujia8ADS.bannerDes2();
  }

  public void bannerShow2(){
    Log.i("midatec"," bannerShow2 ");
    if(pujia8ADS != null)
      pujia8ADS.bannerShow2();
  }

  public void bannerClose2(){
    Log.i("midatec"," bannerClose2 ");
    if(pujia8ADS != null)
      pujia8ADS.bannerClose2();
  }

  public boolean intersAdShow(boolean show){
    Log.i("midatec"," intersAdShow "+show);
    if(pujia8ADS != null)
      return pujia8ADS.intersAdShow(show);
    return false;
  }

  public boolean intersAdIsReady(){
  	Log.i("midatec"," intersAdIsReady ");
    if(pujia8ADS != null)
      return pujia8ADS.intersAdIsReady();
	return false;
  }

  public void intersAdReady(){
    Log.i("midatec","intersAdReady");
    if(pujia8ADS != null)
      pujia8ADS.intersAdReady();
  }

  public boolean readyVideoAdShow(boolean show){
    Log.i("midatec","readyVideoAdShow "+show);
    if(pujia8ADS != null)
      return pujia8ADS.readyVideoAdShow(show);
    return false;
  }

  public boolean readyVideoAdIsReady(){
    Log.i("midatec","readyVideoAdIsReady ");
    if(pujia8ADS != null)
      return pujia8ADS.readyVideoAdIsReady();
    return false;
  }

  public void readyVideoAdReady(){
    Log.i("midatec","readyVideoAdReady ");
    if(pujia8ADS != null)
      pujia8ADS.readyVideoAdReady();
  }

  /**
   * Shared by onCreate, the close button and onDestroy; stays null when no network was available.
   */
  WebView webView;
  /**
   * The hidden full-screen layer from onCreate; null when no network was available.
   */
  public ViewGroup openView;
  public Pujia8ADS pujia8ADS;

  @Override
  protected void onDestroy() {
  // Releases the web view, if one was built, before the superclass destroys the activity.
  if (webView != null)
    webView.destroy();
  super.onDestroy();
}

  /**
   * Describes one video ad event by its state, error text and block id. The constructor is
   * package-private, so only classes in this package can create one. toLYLJson serialises the
   * three public fields with Gson, writing the enum by its constant name, for example
   * "state":"READY".
   */
  public static class Pujia8VideoModel{
    Pujia8VideoModel(String e,String b,State s){
      errors = e;blockId = b;state = s;
    }
    public State state;
    public  enum State{
    READY,
    PRESENT,
    SUCCESS,
    FAIL,
    CLICK
  }
    public String errors;
    public String blockId;
    public String toLYLJson(){
      return new Gson().toJson(this);
    }
    }
}
