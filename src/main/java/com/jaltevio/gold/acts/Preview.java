/*
 * Shows a full-screen preview of the image whose address arrives as the intent extra "url", loaded
 * by Glide. Three buttons download that same address again and make it the wallpaper for both
 * screens, the home screen only, or the lock screen only. Each button shows a success panel on the
 * main thread, then fetches and decodes the image on a new thread, and hides the panel again if
 * that fails. The field set records whether the dial or report panel is open, and that decides
 * what the back key does.
 */
package com.jaltevio.gold.acts;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaltevio.gold.Ints;
import com.jaltevio.gold.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Preview extends AppCompatActivity {
	String urlImage;
	ImageView fullView;

	Button getit;

	Button setboth;

	Button setlock;

	Button sethome;

	/**
	 * Holds 1 while the dial or report panel is open and 0 otherwise; onBackPressed reads it to
	 * close panels before it finishes the activity.
	 */
	private int set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FEATURE_NO_TITLE must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_preview);

		this.fullView = findViewById(R.id.imageFull);
		this.setboth = findViewById(R.id.setboth);
		this.sethome = findViewById(R.id.sethome);
		this.setlock = findViewById(R.id.setlock);

		// A missing extra leaves urlImage null, and the download threads then fail at new URL with
		// MalformedURLException, which is an IOException, so they take the catch path.
		this.urlImage = getIntent().getStringExtra("url");
		// Clearing the memory cache makes this load come from Glide's disk cache or the network
		// rather than from a bitmap held in memory. Glide needs this call on the main thread,
		// which is where onCreate runs.
		Glide.get(Preview.this).clearMemory();

		// ALL keeps both the source data and the resized result on disk, and centerInside scales
		// the image to fit the view without cropping.
		Glide.with(Preview.this).load(this.urlImage)
				.diskCacheStrategy(DiskCacheStrategy.ALL).centerInside()
				.into(this.fullView);

		this.setboth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resetting set means the next back press finishes the activity instead of closing
				// a panel.
				Preview.this.set = 0;
				Ints.IsIntShown = 0;
				Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
				// Even with a zero delay, the runnable is posted to the main looper, so these
				// visibility changes run after this click handler returns.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.VISIBLE);
						Preview.this.findViewById(R.id.SetAsDial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.overlay).setVisibility(View.INVISIBLE);
					}
				}, 0L);

				// Network access must stay off the main thread, or Android throws
				// NetworkOnMainThreadException. An IOException, or bytes that are no image, print and
				// hide the success panel again.
				new Thread(new Runnable() {
					public void run() {
						try {
							URL url = new URL(Preview.this.urlImage);
							HttpURLConnection connection = (HttpURLConnection) url
									.openConnection();
							connection.setDoInput(true);
							connection.connect();
							InputStream input = connection.getInputStream();
							Bitmap wall = BitmapFactory.decodeStream(input);
							input.close();
							connection.disconnect();
							if (wall == null) throw new IOException("Not an image: " + Preview.this.urlImage);
							// The one-argument setBitmap applies the image to the home and lock
							// screens together.
							WallpaperManager.getInstance(Preview.this).setBitmap(wall);
						} catch (IOException e) {
							System.out.println(e);
							// Nothing was set, so the success panel shown on the click comes down.
							Preview.this.runOnUiThread(() -> Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
						}
					}
				}).start();
			}
		});
		this.sethome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Preview.this.set = 0;
				Ints.IsIntShown = 0;
				Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.VISIBLE);
						Preview.this.findViewById(R.id.SetAsDial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.overlay).setVisibility(View.INVISIBLE);
					}
				}, 0L);

				// This is the same fetch as the button above; only the WallpaperManager flag on
				// the set call differs.
				new Thread(new Runnable() {
					public void run() {
						try {
							URL url = new URL(Preview.this.urlImage);
							HttpURLConnection connection = (HttpURLConnection) url
									.openConnection();
							connection.setDoInput(true);
							connection.connect();
							InputStream input = connection.getInputStream();
							Bitmap wall = BitmapFactory.decodeStream(input);
							input.close();
							connection.disconnect();
							if (wall == null) throw new IOException("Not an image: " + Preview.this.urlImage);
							// null crop uses the whole image, true allows backup, and FLAG_SYSTEM
							// is the home screen only.
							WallpaperManager.getInstance(Preview.this).setBitmap(wall, null, true, WallpaperManager.FLAG_SYSTEM);
						} catch (IOException e) {
							System.out.println(e);
							// Nothing was set, so the success panel shown on the click comes down.
							Preview.this.runOnUiThread(() -> Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
						}
					}
				}).start();
			}
		});

		this.setlock.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Preview.this.set = 0;
				Ints.IsIntShown = 0;
				Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.VISIBLE);
						Preview.this.findViewById(R.id.SetAsDial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.dial).setVisibility(View.INVISIBLE);
						Preview.this.findViewById(R.id.overlay).setVisibility(View.INVISIBLE);
					}
				}, 0L);

				new Thread(new Runnable() {
					public void run() {
						try {
							URL url = new URL(Preview.this.urlImage);
							HttpURLConnection connection = (HttpURLConnection) url
									.openConnection();
							connection.setDoInput(true);
							connection.connect();
							InputStream input = connection.getInputStream();
							Bitmap wall = BitmapFactory.decodeStream(input);
							input.close();
							connection.disconnect();
							if (wall == null) throw new IOException("Not an image: " + Preview.this.urlImage);
							// FLAG_LOCK is the lock screen only.
							WallpaperManager.getInstance(Preview.this).setBitmap(wall, null, true, WallpaperManager.FLAG_LOCK);
						} catch (IOException e) {
							System.out.println(e);
							// Nothing was set, so the success panel shown on the click comes down.
							Preview.this.runOnUiThread(() -> Preview.this.findViewById(R.id.SetSuccessRel).setVisibility(View.INVISIBLE));
						}
					}
				}).start();
			}
		});



	}

	public void ReportText(View ReportView) {
		// Marks a panel as open, so the back key closes it instead of finishing the activity.
		this.set = 1;
		findViewById(R.id.ReportRelative).setVisibility(View.VISIBLE);
	}

	public void backbtn(View goback) {
		onBackPressed();
	}

	/**
	 * Public with a single View parameter, the form that a layout's android:onClick attribute
	 * calls. It shows the overlay and swaps the prv button for unprv, and unpreview reverses both
	 * steps.
	 */
	public void preview(View prv) {
		findViewById(R.id.overlay).setVisibility(View.VISIBLE);
		findViewById(R.id.prv).setVisibility(View.INVISIBLE);
		findViewById(R.id.unprv).setVisibility(View.VISIBLE);
	}

	public void unpreview(View unprv) {
		findViewById(R.id.overlay).setVisibility(View.INVISIBLE);
		findViewById(R.id.prv).setVisibility(View.VISIBLE);
		findViewById(R.id.unprv).setVisibility(View.INVISIBLE);
	}

	/**
	 * Opens the dial panel and sets set to 1, so the back key dismisses the panel.
	 */
	public void setdial(View setdial) {
		this.set = 1;
		findViewById(R.id.dial).setVisibility(View.VISIBLE);
	}

	public void hidedial(View hidedial) {
		this.set = 0;
		findViewById(R.id.dial).setVisibility(View.INVISIBLE);
	}

	/**
	 * The ad caution panel is hidden on every back press. With set at 1, both the dial and report
	 * panels are hidden, whichever one was open, and the activity finishes only when set is 0.
	 */
	@Override
	public void onBackPressed() {
		findViewById(R.id.ad_caution_relative).setVisibility(View.INVISIBLE);
		if (this.set == 1) {
			this.set = 0;
			findViewById(R.id.dial).setVisibility(View.INVISIBLE);
			findViewById(R.id.ReportRelative).setVisibility(View.INVISIBLE);
		} else {
			finish();
		}
	}
}
