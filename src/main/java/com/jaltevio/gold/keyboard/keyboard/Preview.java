/*
 * Shows one remote image full screen and sets it as wallpaper. onCreate reads the URL from the
 * "url" extra, shows it through Glide, loads two native ads, and wires three buttons. Each button
 * downloads the same URL on a new thread and hands the bitmap to WallpaperManager for both
 * screens, the home screen only or the lock screen only. Alongside the download, each button runs
 * a caution view, an interstitial and a success panel on the main thread. The volatile setFailed
 * flag is the only link between the worker and that UI path, and the set field, which tracks
 * whether the set-as dial is open, decides what back does.
 */
package com.jaltevio.gold.keyboard.keyboard;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaltevio.gold.utils.Ads;
import com.jaltevio.gold.utils.Integers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Preview extends AppCompatActivity
{
    ImageView fullView;
    /**
     * 1 while the set-as dial is open through setdial, 0 otherwise. onBackPressed uses it to close
     * the dial instead of finishing.
     */
    private int set;
    /**
     * Set when the last download or setBitmap failed, so the ad's end shows no success panel.
     */
    private volatile boolean setFailed;
    private final Handler handler=new Handler();
    Button getit,setboth,sethome,setlock;
    /**
     * Null when the intent has no "url" extra. In that case new URL throws MalformedURLException,
     * an IOException, in the download threads.
     */
    String urlImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);

        fullView=findViewById(R.id.imageFull);
        // This version has no report panel, so the shared layout's Report button is not shown.
        findViewById(R.id.report).setVisibility(View.GONE);

        // Two separate native ads load, into the nativeAdDial and nativeAdSet frames, both with
        // the preview layout.
        FrameLayout frameLayout = findViewById(R.id.nativeAdDial);
        Ads.loadNativeAd(this, frameLayout, R.layout.item_native_ad_preview);

        FrameLayout frameLayout2 = findViewById(R.id.nativeAdSet);
        Ads.loadNativeAd(this, frameLayout2, R.layout.item_native_ad_preview);

        setboth=findViewById(R.id.setboth);
        sethome=findViewById(R.id.sethome);
        setlock=findViewById(R.id.setlock);

        Intent intent=getIntent();
        urlImage =intent.getStringExtra("url");
        // This drops only Glide's in-memory cache before the load. The disk cache stays, and
        // DiskCacheStrategy.ALL keeps both the fetched data and the resized result there.
        // centerInside fits the whole image inside fullView without cropping.
        Glide.get(Preview.this).clearMemory();

        Glide.with(this)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .into(fullView);

        // Set-both, home and lock share one flow. Hide the dial, show the caution view for 3500 ms
        // (3.5 s), then show the interstitial, and reveal the success panel only after the ad
        // ends and unless the download failed. The download starts at once, in parallel with that
        // delay.
        setboth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // set goes to 0 because the dial is hidden just below, so a back press after this
                // finishes the activity. setFailed is cleared so that a failure from an earlier
                // tap does not hide this tap's success panel.
                set=0;
                setFailed=false;
                RelativeLayout sdial=findViewById(R.id.dial);
                sdial.setVisibility(View.INVISIBLE);

                RelativeLayout relativeLayout=findViewById(R.id.ad_caution_relative);
                relativeLayout.setVisibility(View.VISIBLE);
                // The Handler is created on the main thread, so the delayed runnable and the ad
                // call run there. onDestroy removes it if the activity finishes within the 3.5 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.INVISIBLE);

                        Ads.showInterAds(Preview.this, new Ads.AdFinished() {
                            @Override
                            public void onAdFinished() {

                                RelativeLayout relativee=findViewById(R.id.SetSuccessRel);
                                // This is read on the main thread when the ad ends. Because the
                                // field is volatile, a failure the worker wrote before this point
                                // is seen here.
                                relativee.setVisibility(setFailed ? View.INVISIBLE : View.VISIBLE);

                                RelativeLayout relai=findViewById(R.id.SetAsDial);
                                // SetAsDial, the dial and the overlay are hidden together, so of
                                // these panels only the success one can remain showing.
                                relai.setVisibility(View.INVISIBLE);

                                RelativeLayout sdial=findViewById(R.id.dial);
                                sdial.setVisibility(View.INVISIBLE);

                                RelativeLayout overlay=findViewById(R.id.overlay);
                                overlay.setVisibility(View.INVISIBLE);

                            }
                        });
                    }
                },3500);

                // The download runs off the main thread because Android rejects network calls on
                // it. Each tap starts its own thread.
                final Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            URL url=new URL(urlImage);
                            HttpURLConnection connection=(HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input=connection.getInputStream();
                            // With no options, BitmapFactory decodes the image at its full
                            // resolution.
                            Bitmap bmap=BitmapFactory.decodeStream(input);
                            input.close();
                            connection.disconnect();
                            // decodeStream returns null for undecodable data rather than throwing,
                            // so this sends that case into the catch below.
                            if (bmap==null) throw new IOException("Not an image: "+urlImage);
                            WallpaperManager wallpaperManager=WallpaperManager.getInstance(Preview.this);
                            // The one-argument setBitmap sets both the home and the lock
                            // wallpaper. It needs the SET_WALLPAPER permission.
                            wallpaperManager.setBitmap(bmap);

                        }catch (IOException ex){
                            // MalformedURLException, connection or read failures and bytes that are
                            // no image all land here. The ad callback then shows no success panel,
                            // and one already shown comes down.
                            System.out.println(ex);
                            setFailed=true;
                            // Views may only be changed on the main thread, so the worker posts
                            // the hide there.
                            runOnUiThread(() -> findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
                        }
                    }
                });
                thread.start();

            }
        });
        // Same flow as setboth. Only the setBitmap call differs.
        sethome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                set=0;
                setFailed=false;
                RelativeLayout sdial=findViewById(R.id.dial);
                sdial.setVisibility(View.INVISIBLE);

                RelativeLayout relativeLayout=findViewById(R.id.ad_caution_relative);
                relativeLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.INVISIBLE);

                        Ads.showInterAds(Preview.this, new Ads.AdFinished() {
                            @Override
                            public void onAdFinished() {

                                RelativeLayout relativee=findViewById(R.id.SetSuccessRel);
                                relativee.setVisibility(setFailed ? View.INVISIBLE : View.VISIBLE);

                                RelativeLayout relai=findViewById(R.id.SetAsDial);
                                relai.setVisibility(View.INVISIBLE);

                                RelativeLayout sdial=findViewById(R.id.dial);
                                sdial.setVisibility(View.INVISIBLE);

                                RelativeLayout overlay=findViewById(R.id.overlay);
                                overlay.setVisibility(View.INVISIBLE);

                            }
                        });

                    }
                },3500);


                final Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            URL url=new URL(urlImage);
                            HttpURLConnection connection=(HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input=connection.getInputStream();
                            Bitmap bmap=BitmapFactory.decodeStream(input);
                            input.close();
                            connection.disconnect();
                            if (bmap==null) throw new IOException("Not an image: "+urlImage);
                            WallpaperManager wallpaperManager=WallpaperManager.getInstance(Preview.this);
                            // FLAG_SYSTEM limits the change to the home screen wallpaper, the null
                            // crop hint uses the whole bitmap, and true allows backup. This
                            // four-argument form needs API 24.
                            wallpaperManager.setBitmap(bmap,null,true,WallpaperManager.FLAG_SYSTEM);

                        }catch (IOException ex){
                            System.out.println(ex);
                            setFailed=true;
                            runOnUiThread(() -> findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
                        }
                    }
                });
                thread.start();

            }
        });
        setlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                set=0;
                setFailed=false;
                RelativeLayout sdial=findViewById(R.id.dial);
                sdial.setVisibility(View.INVISIBLE);

                RelativeLayout relativeLayout=findViewById(R.id.ad_caution_relative);
                relativeLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setVisibility(View.INVISIBLE);

                        Ads.showInterAds(Preview.this, new Ads.AdFinished() {
                            @Override
                            public void onAdFinished() {

                                RelativeLayout relativee=findViewById(R.id.SetSuccessRel);
                                relativee.setVisibility(setFailed ? View.INVISIBLE : View.VISIBLE);

                                RelativeLayout relai=findViewById(R.id.SetAsDial);
                                relai.setVisibility(View.INVISIBLE);

                                RelativeLayout sdial=findViewById(R.id.dial);
                                sdial.setVisibility(View.INVISIBLE);

                                RelativeLayout overlay=findViewById(R.id.overlay);
                                overlay.setVisibility(View.INVISIBLE);

                            }
                        });

                    }
                },3500);


                final Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            URL url=new URL(urlImage);
                            HttpURLConnection connection=(HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input=connection.getInputStream();
                            Bitmap bmap=BitmapFactory.decodeStream(input);
                            input.close();
                            connection.disconnect();
                            if (bmap==null) throw new IOException("Not an image: "+urlImage);
                            WallpaperManager wallpaperManager=WallpaperManager.getInstance(Preview.this);
                            // FLAG_LOCK targets only the lock screen wallpaper, with the same crop
                            // and backup arguments as the home button.
                            wallpaperManager.setBitmap(bmap,null,true,WallpaperManager.FLAG_LOCK);

                        }catch (IOException ex){
                            System.out.println(ex);
                            setFailed=true;
                            runOnUiThread(() -> findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
                        }
                    }
                });
                thread.start();


            }
        });
    }
    public void backbtn(View view)
    {
        // Sends a layout click through the same logic as the system back key.
        onBackPressed();
    }

    /**
     * preview shows the overlay and swaps the prv control for unprv, and unpreview does the
     * reverse, so exactly one of prv and unprv is visible after either call.
     */
    public void preview(View view) {
        RelativeLayout relativeLayout=findViewById(R.id.overlay);
        relativeLayout.setVisibility(View.VISIBLE);
        RelativeLayout prv=findViewById(R.id.prv);
        prv.setVisibility(View.INVISIBLE);
        RelativeLayout unprv=findViewById(R.id.unprv);
        unprv.setVisibility(View.VISIBLE);
    }
    public void unpreview(View view) {
        RelativeLayout relativeLayout=findViewById(R.id.overlay);
        relativeLayout.setVisibility(View.INVISIBLE);
        RelativeLayout prv=findViewById(R.id.prv);
        prv.setVisibility(View.VISIBLE);
        RelativeLayout unprv=findViewById(R.id.unprv);
        unprv.setVisibility(View.INVISIBLE);
    }

    public void setdial(View view) {
        // Recording the open dial in set makes the next back press close the dial rather than the
        // screen.
        set=1;
        RelativeLayout relativeLayout=findViewById(R.id.dial);
        relativeLayout.setVisibility(View.VISIBLE);
    }
    public void hidedial(View view) {
        set=0;
        RelativeLayout relativeLayout=findViewById(R.id.dial);
        relativeLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Set on every back press, so the activity that resumes after this one finishes skips one
        // app-open ad.
        Integers.RestrictOpAd=1;
        RelativeLayout relativee=findViewById(R.id.ad_caution_relative);
        relativee.setVisibility(View.INVISIBLE);
        // Example: with the dial open and set at 1, the first back hides it and sets set to 0, and
        // a second back finishes the activity.
        if(set==1){
            set=0;
            RelativeLayout sdial=findViewById(R.id.dial);
            sdial.setVisibility(View.INVISIBLE);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token matches every callback and message, so every runnable posted by the three
        // buttons is removed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
