/*
 * Flashcard screen that picks a random index from 0 to 1636 and loads three words from a Firebase
 * database under that index: the English word, its Turkish meaning and a synonym. The English word
 * shows at once, and the other two stay hidden until their reveal buttons are tapped. The forward
 * button calls randomsayilar and then updateQuestion, in that order, because updateQuestion builds
 * its paths from the mQuestionNumber that randomsayilar sets. A banner ad loads once, and a
 * single-thread scheduler tries to show an interstitial every four minutes on the UI thread.
 * onDestroy stops that scheduler, and another button opens the sorucevap screen.
 */
package com.brivenor.testteknikleri;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class kelimeler extends AppCompatActivity {
    private Button turkcegoster, ileri, esanlamgoster,kelimelerdon;
    private TextView esanlam, ingilizce, turkce;
    private ArrayList<Integer> rndsayilar;
    private Firebase turkceref, ingilizceref, esanlamref;
    private int index;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    public int rastgelesayi;
    /**
     * Database index of the card on screen; randomsayilar writes it and updateQuestion reads it to
     * build each field path.
     */
    private int mQuestionNumber;
    private com.google.android.gms.ads.AdView mAdView;

    private Random rndsayi;
    /**
     * Created in onCreate and shut down in onDestroy; its only task is the periodic interstitial
     * tick.
     */
    ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kelimeler);
        // İnternet yok ise uyarı verir
        if (isConnected(kelimeler.this) == false) {
            // When isConnected finds neither a wifi nor a mobile connection, the main screen is
            // started and a short toast is shown; onCreate then carries on building this screen.
            Intent intent = new Intent(kelimeler.this, MainActivity.class);
            startActivity(intent);
            Toast.makeText(this, "İnternet Bağlantısı Yok", Toast.LENGTH_SHORT).show();
        }
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Starts loading the first interstitial now, so the first tick four minutes later can find
        // it loaded.
        prepareAd();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // First run comes four minutes after creation and then every four minutes, until onDestroy
        // shuts the executor down.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The scheduler thread only keeps time; showing the ad and creating the next one
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("Merhaba", "Reklam yüklenemedi");
                        }
                        // Replaces mInterstitialAd with a new instance whether or not the old one
                        // was shown, so each tick checks a fresh load.
                        prepareAd();

                    }
                });

            }
        }, 4, 4, TimeUnit.MINUTES);
        esanlam = findViewById(R.id.esanlam);
        turkce = findViewById(R.id.turkce);
        ingilizce = findViewById(R.id.ingilizce);
        ileri = findViewById(R.id.ileri);
        esanlamgoster = findViewById(R.id.esanlamgoster);
        turkcegoster = findViewById(R.id.turkcegoster);
        kelimelerdon = findViewById(R.id.kelimelergeri);







        //Random sayı oluşturular.
        randomsayilar();
        // Fills the first card as soon as the screen opens.
        updateQuestion();

        //sorucevap ekranına döndürür
        kelimelerdon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(kelimeler.this, sorucevap.class);
                startActivity(i);
            }
        });

        // Tıklanınca türkçe kelimeyi gösterir
        turkcegoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turkce.setVisibility(View.VISIBLE);
                turkcegoster.setVisibility(View.GONE);
            }
        });

        // Tıklanınca ingilizce kelimenin eşanlamını gösterir
        esanlamgoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                esanlam.setVisibility(View.VISIBLE);
                esanlamgoster.setVisibility(View.GONE);
            }
        });

        // İleri butonuna tıklanınca bütün bilgileri gizler, randomsayilar oluşur ve updatequestion çalışır
        ileri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new index must be drawn before updateQuestion, or the same three paths would
                // be fetched again.
                randomsayilar();
                updateQuestion();
                turkce.setVisibility(View.GONE);
                esanlam.setVisibility(View.GONE);

            }
        });
    }

    public void prepareAd() {
        // Each call builds a new ad object, and the previous reference is dropped.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Stops all further ad ticks; the executor is created only in onCreate, so it is shut down
        // when the screen is destroyed rather than at each pause.
        scheduledExecutorService.shutdown();

        super.onDestroy();
    }

    /**
     * Returns true only when an active network is connected or connecting and the wifi or mobile
     * network also reports that; for example, an active network that is neither type gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())) return true;
            else return false;
        } else
            return false;
    }

    private void randomsayilar() {
        //Bu kod ile 0-1636 arasında 1 sayı üretilir ve eklenir mQuestionNumber'a
        Random random = new Random();
        rndsayilar = new ArrayList<Integer>();
        // nextInt(1637) yields 0 to 1636 inclusive; a draw of 42, for example, makes
        // updateQuestion read 42/ingilizcekelime, 42/turkcekelime and 42/esanlamkelime.
        rastgelesayi = random.nextInt(1637);
        if (!rndsayilar.contains(rastgelesayi)) {
            rndsayilar.add(rastgelesayi);
            mQuestionNumber = rastgelesayi;
        }


    }
    public void updateQuestion() {  // firebaseten sorular çekiliyor.


        // INVISIBLE hides the answers but keeps their layout space; the reveal buttons are shown
        // again because a tap earlier set them GONE.
        turkce.setVisibility(View.INVISIBLE);
        esanlam.setVisibility(View.INVISIBLE);
        ileri.setVisibility(View.VISIBLE);
        turkcegoster.setVisibility(View.VISIBLE);
        ingilizce.setVisibility(View.VISIBLE);
        esanlamgoster.setVisibility(View.VISIBLE);




        // Each word field sits at "<index>/<field>", for example "42/esanlamkelime". Text arrives
        // asynchronously; each listener takes the first value and is then removed, so an earlier
        // word never writes into these views.
        esanlamref = new Firebase("https://words-db.example/" + mQuestionNumber + "/esanlamkelime");
        esanlamref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                // The node's value is read as a String and put straight into the synonym view.
                String kelime = dataSnapshot.getValue(String.class);
                esanlam.setText(kelime);
            }

            // Left empty, so after a failed read the view keeps the previous card's text.
            @Override
            public void onCancelled(com.firebase.client.FirebaseError firebaseError) {

            }
        });
        // The Turkish word uses the same index with the turkcekelime field.
        turkceref = new Firebase("https://words-db.example/" + mQuestionNumber + "/turkcekelime");
        turkceref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                String kelime = dataSnapshot.getValue(String.class);
                turkce.setText(kelime);
            }

            @Override
            public void onCancelled(com.firebase.client.FirebaseError firebaseError) {

            }
        });
        // The English word uses the same index with the ingilizcekelime field; it is the only one
        // of the three texts that is visible as soon as it arrives.
        ingilizceref = new Firebase("https://words-db.example/" + mQuestionNumber + "/ingilizcekelime");
        ingilizceref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                String kelime = dataSnapshot.getValue(String.class);
                ingilizce.setText(kelime);
            }

            @Override
            public void onCancelled(com.firebase.client.FirebaseError firebaseError) {

            }

        });

    }
}
