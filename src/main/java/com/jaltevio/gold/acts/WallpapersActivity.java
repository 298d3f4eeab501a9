/*
 * Shows a banner ad and seven two-column image grids, then sends the user back to HomeActivity on
 * back press. onCreate handles each grid section the same way. It first calls stringN to build a
 * fresh list of image URLs in arrayN. It then finds the RecyclerView statusesN, gives it a
 * vertical staggered grid, and attaches an AdapterSt built from that list and this activity. The
 * seven lists hold 8, 8, 8, 8, 8, 6 and 6 entries, 52 in all, and their numbering runs on from one
 * list to the next.
 */
package com.jaltevio.gold.acts;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaltevio.gold.Adapter.AdapterSt;
import com.jaltevio.gold.R;

import java.util.ArrayList;

public class WallpapersActivity extends AppCompatActivity {

    /**
     * Only recyclerView is assigned. It is reused for every section, so after onCreate it refers
     * to the statuses7 grid.
     */
    RecyclerView recyclerView, recyclerView2, recyclerView3, recyclerView4;
    /**
     * Each arrayN stays null until stringN runs, and it feeds only grid statusesN.
     */
    ArrayList<String> array1, array2, array3, array4, array5, array6, array7;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);

        // The banner loads separately from the grids. If the layout has no adViewW, findViewById
        // returns null and loadAd throws before any grid is set up.
        mAdView = findViewById(R.id.adViewW);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // stringN must run before its adapter is built, because AdapterSt receives the list
        // field's current value; swapping the order would pass null.
        string1();
        recyclerView = findViewById(R.id.statuses1);
        // The two columns scroll vertically, and the staggered layout lets items of different
        // heights pack into each column without aligning rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The activity is passed as the adapter's context.
        AdapterSt adapter = new AdapterSt(array1, WallpapersActivity.this);
        recyclerView.setAdapter(adapter);

        string2();
        recyclerView = findViewById(R.id.statuses2);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter2 = new AdapterSt(array2, WallpapersActivity.this);
        recyclerView.setAdapter(adapter2);

        string3(); 
        recyclerView = findViewById(R.id.statuses3);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter3 = new AdapterSt(array3, WallpapersActivity.this);
        recyclerView.setAdapter(adapter3);

        string4();
        recyclerView = findViewById(R.id.statuses4);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter4 = new AdapterSt(array4, WallpapersActivity.this);
        recyclerView.setAdapter(adapter4);

        string5();
        recyclerView = findViewById(R.id.statuses5);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter5 = new AdapterSt(array5, WallpapersActivity.this);
        recyclerView.setAdapter(adapter5);

        // This section and the next receive six entries rather than eight.
        string6();
        recyclerView = findViewById(R.id.statuses6);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter6 = new AdapterSt(array6, WallpapersActivity.this);
        recyclerView.setAdapter(adapter6);

        string7();
        recyclerView = findViewById(R.id.statuses7);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        AdapterSt adapter7 = new AdapterSt(array7, WallpapersActivity.this);
        recyclerView.setAdapter(adapter7);
    }

    @Override
    public void onBackPressed() {
        // Starting HomeActivity explicitly means back always lands on home, whatever sits below
        // this screen in the back stack; finish then removes this screen.
        Intent intent = new Intent(WallpapersActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Each call assigns a new list rather than appending, so running onCreate again does not
     * duplicate entries.
     */
    private void string1() {
        array1 = new ArrayList<>();
        array1.add("https://media-store.example/wallgold+(1).jpg");
        array1.add("https://media-store.example/wallgold+(2).jpg");
        array1.add("https://media-store.example/wallgold+(3).jpg");
        array1.add("https://media-store.example/wallgold+(4).jpg");
        array1.add("https://media-store.example/wallgold+(5).jpg");
        array1.add("https://media-store.example/wallgold+(6).jpg");
        array1.add("https://media-store.example/wallgold+(7).jpg");
        array1.add("https://media-store.example/wallgold+(8).jpg");
    }

    private void string2() {
        array2 = new ArrayList<>();
        array2.add("https://media-store.example/wallgold+(9).jpg");
        array2.add("https://media-store.example/wallgold+(10).jpg");
        array2.add("https://media-store.example/wallgold+(11).jpg");
        array2.add("https://media-store.example/wallgold+(12).jpg");
        array2.add("https://media-store.example/wallgold+(13).jpg");
        array2.add("https://media-store.example/wallgold+(14).jpg");
        array2.add("https://media-store.example/wallgold+(15).jpg");
        array2.add("https://media-store.example/wallgold+(16).jpg");
    }

    private void string3() {
        array3 = new ArrayList<>();
        array3.add("https://media-store.example/wallgold+(17).jpg");
        array3.add("https://media-store.example/wallgold+(18).jpg");
        array3.add("https://media-store.example/wallgold+(19).jpg");
        array3.add("https://media-store.example/wallgold+(20).jpg");
        array3.add("https://media-store.example/wallgold+(21).jpg");
        array3.add("https://media-store.example/wallgold+(22).jpg");
        array3.add("https://media-store.example/wallgold+(23).jpg");
        array3.add("https://media-store.example/wallgold+(24).jpg");
    }

    private void string4() {
        array4 = new ArrayList<>();
        array4.add("https://media-store.example/wallgold+(25).jpg");
        array4.add("https://media-store.example/wallgold+(26).jpg");
        array4.add("https://media-store.example/wallgold+(27).jpg");
        array4.add("https://media-store.example/wallgold+(28).jpg");
        array4.add("https://media-store.example/wallgold+(29).jpg");
        array4.add("https://media-store.example/wallgold+(30).jpg");
        array4.add("https://media-store.example/wallgold+(31).jpg");
        array4.add("https://media-store.example/wallgold+(32).jpg");
    }

    private void string5() {
        array5 = new ArrayList<>();
        array5.add("https://media-store.example/wallgold+(33).jpg");
        array5.add("https://media-store.example/wallgold+(34).jpg");
        array5.add("https://media-store.example/wallgold+(35).jpg");
        array5.add("https://media-store.example/wallgold+(36).jpg");
        array5.add("https://media-store.example/wallgold+(37).jpg");
        array5.add("https://media-store.example/wallgold+(38).jpg");
        array5.add("https://media-store.example/wallgold+(39).jpg");
        array5.add("https://media-store.example/wallgold+(40).jpg");
    }

    private void string6() {
        array6 = new ArrayList<>();
        array6.add("https://media-store.example/wallgold+(41).jpg");
        array6.add("https://media-store.example/wallgold+(42).jpg");
        array6.add("https://media-store.example/wallgold+(43).jpg");
        array6.add("https://media-store.example/wallgold+(44).jpg");
        array6.add("https://media-store.example/wallgold+(45).jpg");
        array6.add("https://media-store.example/wallgold+(46).jpg");
    }

    /**
     * The last list holds entries 47 through 52.
     */
    private void string7() {
        array7 = new ArrayList<>();
        array7.add("https://media-store.example/wallgold+(47).jpg");
        array7.add("https://media-store.example/wallgold+(48).jpg");
        array7.add("https://media-store.example/wallgold+(49).jpg");
        array7.add("https://media-store.example/wallgold+(50).jpg");
        array7.add("https://media-store.example/wallgold+(51).jpg");
        array7.add("https://media-store.example/wallgold+(52).jpg");
    }
}
