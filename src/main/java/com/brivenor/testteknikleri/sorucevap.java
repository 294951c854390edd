/*
 * Runs a four-choice vocabulary quiz with three modes, each reading numbered question nodes from
 * its own Firebase source and scoring taps on the four choice buttons. A mode button draws a
 * random node number into mQuestionNumber and calls that mode's loader. The mode's show method
 * then swaps the menu rows for the quiz rows and installs four choice listeners tied to the same
 * loader. A tap counts only while hak is 1; it draws the next number, colors the tapped and
 * correct choices, bumps a counter, and one-second timers restore the colors, load the drawn node
 * and set hak back to 1. Separately, a banner loads at start and a single-thread scheduler tries
 * to show an interstitial every four minutes until onDestroy shuts it down.
 */
package com.brivenor.testteknikleri;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds all quiz state in fields shared by the click listeners, the countdown timers and the
 * Firebase callbacks. These all run on the main thread, and the scheduled ad task reaches the ad
 * field only through runOnUiThread, so the fields are read and written from one thread.
 */
public class sorucevap extends AppCompatActivity {
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Last value drawn by randomsayilar, in the range 0 to 1598. mQuestionNumber always receives
     * the same value in the same call.
     */
    public int rastgelesayi;
    /**
     * Replaced by a new empty list on every randomsayilar call, so it holds at most the single
     * number drawn in that call.
     */
    ArrayList<Integer> rndsayilar;

    private TextView hatirlatma;

    /**
     * Each ref field is overwritten by whichever loader ran last. The listeners write to views and
     * mAnswer directly, so these fields only keep the most recent location and nothing reads them
     * back.
     */
    private Firebase mQuestionRef;
    private Firebase mchoice1Ref;
    private Firebase mchoice2Ref;
    private Firebase mchoice3Ref;
    private Firebase mchoice4Ref;
    private Firebase mAnswerRef;
    private Firebase mIpucuRef;

    private Button ingilizceesanlam;
    private Button turkcesorular;
    private Button ingilizcesorular;
    private Button sorucevapagit;
    private Button kelimeleregit;
    private Button anasayfadon;
    private Button secenekdon;

    private TextView ipucutext;
    private Button geri;
    private Button ipucu;
    private TextView mScoreView;
    private TextView mYanlisScoreView;
    private TextView mQuestion;
    /**
     * ipc1 and ipc2 are hidden when the hint is revealed and shown again by updateQuestion. lnr1
     * to lnr3 are visible while a quiz runs, and lnr4 to lnr6 are visible while the menu is shown.
     */
    LinearLayout ipc1;
    LinearLayout ipc2;
    LinearLayout lnr1;
    LinearLayout lnr2;
    LinearLayout lnr3;
    LinearLayout lnr4;
    LinearLayout lnr5;
    LinearLayout lnr6;
    private Button mButtonChoice1;
    private Button mButtonChoice2;
    private Button mButtonChoice3;
    private Button mButtonChoice4;
    /**
     * Set asynchronously by the answer listener of the last loader that ran. It is null until the
     * first answer arrives, or when the node has no answer value, and no choice text equals null.
     */
    private String mAnswer;
    /**
     * Node index used by every loader to build its refs. Only randomsayilar writes it, so a loader
     * always reads the number drawn most recently, not the one on screen.
     */
    private int mQuestionNumber;
    /**
     * Count of correct taps. Only the choice handlers raise it and only geri sets it back to zero;
     * mYanlisScore below follows the same rules for wrong taps.
     */
    private int mScore = 0;
    private int mYanlisScore = 0;
    /**
     * Replaced by a new instance on every prepareAd call, so the scheduled task always checks the
     * ad requested last.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created once in onCreate and shut down in onDestroy. Its single thread only posts work to
     * the main thread.
     */
    ScheduledExecutorService scheduledExecutorService;
    /**
     * Holds only the last CountDownTimer started. A wrong tap starts two timers, so the first one
     * is no longer referenced here, although it still runs to its onFinish.
     */
    CountDownTimer czamanlayici;
    public int i=5;
    /**
     * Tap gate: 1 lets the next choice tap count, and 0 makes taps do nothing. Each handler lowers
     * it to 0, and each of its timers sets it back to 1 when the timer finishes one second later.
     */
    int hak=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorucevap);

        // Draws a first node number before any mode is chosen. Each mode button draws again before
        // loading, so this value is replaced before it is ever used for a read.
        randomsayilar();

        // With no usable network this starts MainActivity and shows a short toast, but it neither
        // returns nor finishes. The rest of setup still runs, and this activity stays underneath
        // the new one.
        if (!isConnected(sorucevap.this)) {
            startActivity(new Intent(this, MainActivity.class));
            Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
        }



        // All views are bound before any listener is attached, because the listeners, the show
        // methods and the loaders reach them only through these fields.
        ipucutext = findViewById(R.id.ipucutext);
        hatirlatma =findViewById(R.id.hatirlatma);
        mScoreView = findViewById(R.id.score);
        ingilizcesorular=findViewById(R.id.ingilizcesorular);
        geri = findViewById(R.id.gerigel);
        turkcesorular=findViewById(R.id.turkceingilizce);
        ingilizceesanlam=findViewById(R.id.ingilizceesanlam);
        mYanlisScoreView = findViewById(R.id.yanlisscore);
        mQuestion = findViewById(R.id.soru);
        ipucu= findViewById(R.id.ipucu);
        kelimeleregit=findViewById(R.id.kelimeleregit);
        sorucevapagit=findViewById(R.id.sorucevapgit);
        secenekdon=findViewById(R.id.secenekdon);
        anasayfadon=findViewById(R.id.anasayfadon);
        lnr1=findViewById(R.id.lnr1);
        lnr2=findViewById(R.id.lnr2);
        lnr4=findViewById(R.id.lnr4);
        lnr5=findViewById(R.id.lnr5);
        lnr6=findViewById(R.id.lnr6);
        lnr3=findViewById(R.id.lnr3);
        ipc1=findViewById(R.id.ipc1);
        ipc2=findViewById(R.id.ipc2);
        mButtonChoice1 = findViewById(R.id.A);
        mButtonChoice2 = findViewById(R.id.B);
        mButtonChoice3 = findViewById(R.id.C);
        mButtonChoice4 = findViewById(R.id.D);

        // The banner in adView3 is requested once with a default request and is not reloaded
        // anywhere in this class.
        mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested now, so it has four minutes to load before the first
        // scheduled run checks it.
        prepareAd();
        scheduledExecutorService= Executors.newSingleThreadScheduledExecutor();
        // First run comes four minutes after creation, then every four minutes. Shutting down the
        // executor in onDestroy ends these runs.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // run executes on the executor's background thread. The check and show are posted
                // to the main thread, where the ad object is created by prepareAd and where UI
                // work has to happen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the current ad has not finished loading, only a debug log line is
                        // written and nothing is shown in this round.
                        if(mInterstitialAd.isLoaded())
                            mInterstitialAd.show();

                        else
                            Log.d("Merhaba","Reklam yüklenemedi");
                        // A new ad is requested after every attempt, whether it was shown or not,
                        // so each interstitial instance is shown at most once.
                        prepareAd();
                    }
                });
            }
        },4,4, TimeUnit.MINUTES);



        // Opens the kelimeler activity on top of this one without finishing this screen.
        kelimeleregit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(sorucevap.this,kelimeler.class);
                startActivity(intent);
            }
        });
        // Moves the menu from its first level (sorucevapagit, kelimeleregit and anasayfadon) to
        // the mode level (the three mode buttons and secenekdon). secenekdon performs the exact
        // reverse.
        sorucevapagit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // As in onCreate, the visibility changes below still run after MainActivity has
                // been started, because nothing returns early.
                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }
                turkcesorular.setVisibility(View.VISIBLE);
                ingilizcesorular.setVisibility(View.VISIBLE);
                ingilizceesanlam.setVisibility(View.VISIBLE);
                sorucevapagit.setVisibility(View.GONE);
                kelimeleregit.setVisibility(View.GONE);
                secenekdon.setVisibility(View.VISIBLE);
                anasayfadon.setVisibility(View.GONE);
            }

        });
        // Restores the first menu level and hides the three mode buttons. GONE is set on
        // secenekdon twice, which has the same effect as setting it once.
        secenekdon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }

                turkcesorular.setVisibility(View.GONE);
                ingilizcesorular.setVisibility(View.GONE);
                ingilizceesanlam.setVisibility(View.GONE);
                sorucevapagit.setVisibility(View.VISIBLE);
                kelimeleregit.setVisibility(View.VISIBLE);
                secenekdon.setVisibility(View.GONE);
                anasayfadon.setVisibility(View.VISIBLE);
                secenekdon.setVisibility(View.GONE);
            }
        });
        // Starts MainActivity as a new screen, and this activity stays in the back stack.
        anasayfadon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(sorucevap.this,MainActivity.class);
                startActivity(intent);
            }
        });
        geri.setOnClickListener(new View.OnClickListener() { //bu buton tıklandığında her şey eski haline getiriliyor.
            @Override
            public void onClick(View view) {
                // Same connectivity check as the other buttons, and the reset below runs whether
                // or not it fails.
                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }


                // Hides the hint text and the quiz rows lnr1 to lnr3 and brings back lnr4 to lnr6
                // and the mode buttons. This is the inverse of what the three show methods do.
                ipucutext.setVisibility(View.GONE);
                lnr1.setVisibility(View.GONE);
                lnr2.setVisibility(View.GONE);

                lnr3.setVisibility(View.GONE);
                lnr4.setVisibility(View.VISIBLE);
                lnr5.setVisibility(View.VISIBLE);
                lnr6.setVisibility(View.VISIBLE);
                hatirlatma.setVisibility(View.GONE);
                ingilizceesanlam.setVisibility(View.VISIBLE);
                turkcesorular.setVisibility(View.VISIBLE);
                ingilizcesorular.setVisibility(View.VISIBLE);
                // Only the displayed texts are cleared. mAnswer and mQuestionNumber keep their
                // values, and a mode button draws and loads a new node before the next question
                // appears.
                mButtonChoice1.setText("");
                mButtonChoice2.setText("");
                mButtonChoice3.setText("");
                mButtonChoice4.setText("");
                mQuestion.setText("");
                mScore=0;//her başlayışında puanları sıfırlıyacak
                // updateScore reads the field rather than its argument, so the zero has to be
                // stored before the call. The same holds for updateYanlisScore two lines later.
                updateScore(mScore);
                mYanlisScore=0;
                updateYanlisScore(mYanlisScore);
            }
        });
        // The order is: draw, then load, then show. randomsayilar sets mQuestionNumber and the
        // loader starts reads for that node. The show method then reads the same node again,
        // installs the synonym listeners and draws the number for the following question.
        ingilizceesanlam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }

                randomsayilar();
                ingilizceesanlamlisorular();
                ingilizceesanlamlisorulargoster();
                hatirlatma.setVisibility(View.VISIBLE);
                hatirlatma.setText("Kelimenin Eş Anlamlısını Bul");
                // The hint button is hidden because the synonym loader reads no hint node. Only
                // updateQuestion makes the button visible again.
                ipucu.setVisibility(View.GONE);
            }
        });
        // Same draw, load and show order as the synonym button, using the translation loader and
        // its show method.
        turkcesorular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }

                randomsayilar();
                turkceingilizcesorular();
                turkceingilizcesorulargoster();
                hatirlatma.setVisibility(View.VISIBLE);
                hatirlatma.setText("Kelimenin Ingilizcesini Bul");
                // The hint button is hidden for the same reason as in the synonym mode:
                // turkceingilizcesorular reads no hint.
                ipucu.setVisibility(View.GONE);

            }
        });
        // This mode leaves the hint widgets to updateQuestion, which shows the hint button and
        // hides the hint text each time it loads a node.
        ingilizcesorular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(sorucevap.this)) {
                    startActivity(new Intent(sorucevap.this, MainActivity.class));
                    Toast.makeText(sorucevap.this,"İnternet Bağlantısı Yok",Toast.LENGTH_SHORT).show();
                }


                randomsayilar();
                updateQuestion();
                ingilizcesorulargoster();
                hatirlatma.setVisibility(View.VISIBLE);
                hatirlatma.setText("Kelimenin Türkçesini Bul");
            }
        });
        ipucu.setOnClickListener(new View.OnClickListener() {//ipucu göster diğeri gizle
            @Override
            public void onClick(View view) {
                // INVISIBLE keeps the button's space in the layout, unlike the GONE used on ipc1
                // and ipc2. The button stays hidden until the next updateQuestion call.
                ipucu.setVisibility(View.INVISIBLE);
                ipucutext.setVisibility(View.VISIBLE);
                ipc1.setVisibility(View.GONE);
                ipc2.setVisibility(View.GONE);

            }

        });
    }

    /**
     * Returns true only when an active network exists, is connected or connecting, and either the
     * Wi-Fi or the mobile network is connected or connecting. For example, it returns false when
     * there is no active network, and also when an active network is up but neither the Wi-Fi nor
     * the mobile network is.
     */
    public boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);//bu işlemi yapmak ıcın bır tane sınıftan bahsetmemiz lazım connectıvıty managerı kullandık
        NetworkInfo info=connectivityManager.getActiveNetworkInfo();//active networkinfo ile internete bağlı olup olmadığını kontrol ediyoruz
        if(info!=null){ //info null dan farklı ise mobıl data ile bırde kablosuz ile ayrı ayrı kontrol et diyoruz
            if(info.isConnectedOrConnecting()){
                NetworkInfo wifi=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//wi-fi tur
                NetworkInfo mobile=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//mobıl data turu
                // && binds tighter than ||, so this reads as (mobile up) || (wifi up). A null
                // NetworkInfo for either type makes that side false before any method is called on
                // it.
                if(mobile!=null && mobile.isConnectedOrConnecting() || wifi!=null && wifi.isConnectedOrConnecting())
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Draws one node number and stores it in both rastgelesayi and mQuestionNumber. It does not
     * load anything; the caller or a later timer runs the loader.
     */
    private void randomsayilar() {

        Random random = new Random();
        rndsayilar=new ArrayList<>();

            // nextInt(1599) returns 0 to 1598 inclusive, so 1599 node numbers can be drawn. For
            // example, a draw of 742 makes the next loader call read node 742.
            rastgelesayi=random.nextInt(1599);
          // The list was created empty just above, so contains finds nothing and every call stores
          // its draw.
          if (!rndsayilar.contains(rastgelesayi)){
              rndsayilar.add(rastgelesayi);
              mQuestionNumber=rastgelesayi;
          }
    }

    /**
     * Reloads the node the caller just loaded, so the same reads are issued twice, and then draws
     * the number for the next question. It then swaps the rows and rebinds all four choice buttons
     * so that their timers call turkceingilizcesorular.
     */
    private void turkceingilizcesorulargoster() {
        turkceingilizcesorular();
        randomsayilar();
        // Shows the quiz rows lnr1 to lnr3 and hides the menu rows lnr4 to lnr6 and the mode
        // buttons; geri reverses this.
        lnr1.setVisibility(View.VISIBLE);
        lnr2.setVisibility(View.VISIBLE);
        lnr3.setVisibility(View.VISIBLE);
        lnr4.setVisibility(View.GONE);
        lnr5.setVisibility(View.GONE);
        lnr6.setVisibility(View.GONE);
        ingilizcesorular.setVisibility(View.GONE);
        turkcesorular.setVisibility(View.GONE);
        ingilizceesanlam.setVisibility(View.GONE);
        // setOnClickListener replaces the listener set by an earlier mode, so the buttons reload
        // only from the mode started last. On a wrong tap, this A handler looks for the answer in
        // C, then B, and marks D otherwise.
        mButtonChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within the one-second window finds hak at 0 and does nothing, so
                // each question is scored at most once.
                if (hak==1){
                    hak--;
                    // Only the choice A handlers call onPause directly. The ad executor is shut
                    // down in onDestroy, so scheduled interstitials keep running after this tap.
                    onPause();
                    // Draws the next node number right away. mAnswer still holds the answer of the
                    // question on screen, so the check below is unaffected, and the timers load
                    // the new number.
                    randomsayilar();
                    // If mAnswer is null, equals returns false and the tap counts as wrong.
                    if (mButtonChoice1.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice1.setBackgroundResource(R.color.yesil);
                        // The timer runs one second with a single tick. Its onFinish runs on the
                        // main thread, restores the default background, loads the node drawn above
                        // and sets hak back to 1.
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();
                    } else {
                        // On a wrong tap the tapped button turns kirmizi and the matching choice
                        // turns yesil. Each button is restored by its own timer.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice1.setBackgroundResource(R.color.kirmizi);
                        // This timer and the one started for the correct choice both call the
                        // loader and set hak to 1. After a wrong tap, the new node's reads are
                        // therefore issued twice, about one second later.
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();

                        // The answer is looked for among the other buttons in a fixed order.
                        // Example: A, B, C, D hold x, y, z, w and mAnswer is y. A tap on A raises
                        // mYanlisScore, C does not match, and B matches and turns yesil.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();
                        } else {

                            // D is marked without checking its text, so if mAnswer matched neither
                            // C nor B, D still turns yesil.
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }}
            }
        });
        // Uses the same gate, draw and timers as A. On a wrong tap it looks in C, then D, and
        // marks A when neither matches.
        mButtonChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as choice A, but without the onPause call.
                if (hak==1){
                    hak--;
                    randomsayilar();
                    // Example: with mScore at 4, a correct tap here stores 5, and the score view
                    // then reads ":5".
                    if (mButtonChoice2.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice2.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();
                    } else {
                        // The wrong count rises before any coloring, so the view already shows the
                        // new count during the one-second pause.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice2.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();

                        // C is checked before D. Only one of the three branches runs, so exactly
                        // one other button turns yesil.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else {

                            // A is the fallback here and is colored without comparing its text to
                            // mAnswer.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }}
            }
        });
        // For C, a wrong tap looks in D, then B, and marks A when neither matches.
        mButtonChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1){
                    hak--;
                    // The draw comes before the comparison, but it changes only mQuestionNumber,
                    // so the comparison still uses the answer of the question on screen.
                    randomsayilar();
                    if (mButtonChoice3.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice3.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();
                    } else {
                        // The tapped C turns kirmizi, and its timer later restores it and reloads,
                        // as the timer of the matching choice does.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice3.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();

                        // D is checked first here, unlike the A and B handlers, which start with
                        // C.
                        if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }}
            }
        });
        // For D, a wrong tap looks in C, then B, and marks A when neither matches.
        mButtonChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    randomsayilar();
                    // A correct tap starts only one timer, so the next node is loaded once. A
                    // wrong tap starts two timers, so it is loaded twice.
                    if (mButtonChoice4.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice4.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();
                    } else {
                        // The wrong count is updated through updateYanlisScore, which prints the
                        // field, so the increment has to come first.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice4.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                turkceingilizcesorular();
                                hak=1;
                            }
                        }.start();

                        // Same order as in the A handler: C first, then B.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    turkceingilizcesorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }}
            }
        });
    }

    public void prepareAd() {
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * shutdown cancels the repeating ad task. The executor cannot be restarted, and only onCreate
     * creates one, so it is shut down when the screen is destroyed rather than at each pause.
     */
    @Override
    protected void onDestroy() {
        scheduledExecutorService.shutdown();
        super.onDestroy();
    }

    /**
     * Same sequence as turkceingilizcesorulargoster, but the buttons are bound to updateQuestion.
     * That loader also resets the hint widgets for every node it loads.
     */
    private void ingilizcesorulargoster() {

        // updateQuestion runs before randomsayilar, so the reads issued here are for the node
        // drawn by the click handler, and the draw below is for the question after it.
        updateQuestion();
        randomsayilar();
        // The same row swap as in the other show methods; geri undoes it.
        lnr1.setVisibility(View.VISIBLE);
        lnr2.setVisibility(View.VISIBLE);
        lnr3.setVisibility(View.VISIBLE);
        lnr4.setVisibility(View.GONE);
        lnr5.setVisibility(View.GONE);
        lnr6.setVisibility(View.GONE);
        ingilizcesorular.setVisibility(View.GONE);
        turkcesorular.setVisibility(View.GONE);
        ingilizceesanlam.setVisibility(View.GONE);

        // In this mode, the timers call updateQuestion. Each new question therefore shows the hint
        // button and ipc rows again and hides the revealed hint text. On a wrong tap, A looks in
        // C, then B, and marks D otherwise.
        mButtonChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    // Calls onPause directly, as in the other choice A handlers.
                    onPause();
                    // The next node is drawn before the comparison, and the hint fetched for the
                    // current node stays on screen until the timer reloads.
                    randomsayilar();
                    if (mButtonChoice1.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice1.setBackgroundResource(R.color.yesil);
                        // onFinish restores A, calls updateQuestion for the drawn node and then
                        // opens the gate again.
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1; // tekrar kullanabilirsin
                            }
                        }.start();
                    } else {
                        // A wrong tap raises the wrong count once, however many timers it starts.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice1.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                        // Search order for A: C first, then B, and D as the fallback.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();

                        } else {

                            // D is the fallback and is colored without a text check.
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();
                        }
                    }}
            }
        });
        // For B in this mode, a wrong tap looks in C, then D, and marks A when neither matches.
        mButtonChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    randomsayilar();
                    // Comparison against the answer of the question on screen. A null mAnswer
                    // makes every tap count as wrong.
                    if (mButtonChoice2.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice2.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                    } else {
                        // The tapped B turns kirmizi for one second before its timer restores the
                        // default drawable.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice2.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                        // The first matching text is marked, and the following else-if branches
                        // are skipped.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();
                        } else if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();
                        } else {

                            // A is the fallback when neither C nor D matches.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();
                        }
                    }
                }
            }
        });
        // For C in this mode, a wrong tap looks in D, then B, and marks A when neither matches.
        mButtonChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    randomsayilar();
                    // A correct tap starts a single timer, which reloads through updateQuestion.
                    if (mButtonChoice3.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice3.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                    } else {
                        // Two timers follow a wrong tap: this one and the one for the matching
                        // choice. Both reset hak to 1.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice3.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();
                        // D is searched before B in the C handler.
                        if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();
                        }
                    }
                }
            }
        });
        // For D in this mode, a wrong tap looks in C, then B, and marks A when neither matches.
        mButtonChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    randomsayilar();
                    // Example: if D holds the same string as mAnswer, mScore rises by one and only
                    // D turns yesil.
                    if (mButtonChoice4.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice4.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                    } else {
                        // Wrong tap: the count rises, D turns kirmizi, and a matching choice is
                        // searched below.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice4.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                updateQuestion();
                                hak=1;
                            }
                        }.start();

                        // C is checked first, then B.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;

                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    updateQuestion();
                                    hak=1;
                                }
                            }.start();
                        }
                    }
                }

            }
        });


    }

    /**
     * Same sequence as the other show methods, with the buttons bound to
     * ingilizceesanlamlisorular. This loader never touches the hint widgets, so the hint button
     * stays as the mode button left it, hidden.
     */
    private void ingilizceesanlamlisorulargoster() {
        // Second read of the node drawn by the click handler; then the draw below chooses the node
        // for the next question.
        ingilizceesanlamlisorular();
        randomsayilar();
        lnr1.setVisibility(View.VISIBLE);
        lnr2.setVisibility(View.VISIBLE);
        lnr3.setVisibility(View.VISIBLE);
        lnr4.setVisibility(View.GONE);
        lnr5.setVisibility(View.GONE);
        lnr6.setVisibility(View.GONE);
        ingilizcesorular.setVisibility(View.GONE);
        turkcesorular.setVisibility(View.GONE);
        ingilizceesanlam.setVisibility(View.GONE);
        // The synonym A handler. On a wrong tap it looks in C, then B, and marks D when neither
        // matches.
        mButtonChoice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    // Calls onPause directly, as in the other choice A handlers.
                    onPause();
                    // Draws the next synonym node now, and the timers below load it.
                    randomsayilar();
                    // The comparison uses mAnswer as last set by the synonym answer listener.
                    if (mButtonChoice1.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice1.setBackgroundResource(R.color.yesil);
                        // onFinish restores A and calls ingilizceesanlamlisorular for the drawn
                        // node, then sets hak to 1.
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;
                            }
                        }.start();

                    } else {
                        // The wrong count and kirmizi coloring come first; the matching choice is
                        // colored below.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice1.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;
                            }
                        }.start();

                        // Search order for A in the synonym mode: C, then B, then D as the
                        // fallback.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;
                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;
                                }
                            }.start();

                        } else {

                            // D is colored without a text check when neither C nor B matches.
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }
                }
            }
        });
        // For B in the synonym mode, a wrong tap looks in C, then D, and marks A otherwise.
        mButtonChoice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;
                    randomsayilar();
                    // A correct tap raises mScore by one and starts a single timer.
                    if (mButtonChoice2.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice2.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;

                            }
                        }.start();
                    } else {
                        // Two timers run after a wrong tap, and each one calls the synonym loader.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice2.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;

                            }
                        }.start();

                        // C is checked before D.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();

                        } else if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();

                        } else {

                            // A is the fallback and is colored without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;
                                }
                            }.start();
                        }
                    }
                }
            }
        });
        // For C in the synonym mode, a wrong tap looks in D, then B, and marks A otherwise.
        mButtonChoice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;

                    randomsayilar();
                    // The draw above changes only mQuestionNumber, so this comparison still uses
                    // the answer of the question on screen.
                    if (mButtonChoice3.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice3.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;

                            }
                        }.start();

                    } else {
                        // The tapped C turns kirmizi until its own timer fires.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice3.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;
                            }
                        }.start();

                        // D is checked first, then B.
                        if (mButtonChoice4.getText().equals(mAnswer)) {
                            mButtonChoice4.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();
                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();
                        }
                    }
                }
            }
        });
        // For D in the synonym mode, a wrong tap looks in C, then B, and marks A otherwise.
        mButtonChoice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hak==1) {
                    hak--;

                    randomsayilar();
                    // Example: if mAnswer equals D's text, mScore goes from 0 to 1, and the view
                    // shows ":1" while D is yesil.
                    if (mButtonChoice4.getText().equals(mAnswer)) {
                        mScore = mScore + 1;
                        updateScore(mScore);
                        mButtonChoice4.setBackgroundResource(R.color.yesil);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;

                            }
                        }.start();
                    } else {
                        // The wrong count rises once per accepted tap, since the gate blocks
                        // further taps until a timer finishes.
                        mYanlisScore = mYanlisScore + 1;
                        updateYanlisScore(mYanlisScore);
                        mButtonChoice4.setBackgroundResource(R.color.kirmizi);
                        czamanlayici=new CountDownTimer(1000,1000) {
                            @Override
                            public void onTick(long l) {
                            }

                            @Override
                            public void onFinish() {
                                mButtonChoice4.setBackgroundResource(R.drawable.secenekbutonrenk);
                                ingilizceesanlamlisorular();
                                hak=1;
                            }
                        }.start();

                        // C is checked first, then B.
                        if (mButtonChoice3.getText().equals(mAnswer)) {
                            mButtonChoice3.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice3.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();

                        } else if (mButtonChoice2.getText().equals(mAnswer)) {
                            mButtonChoice2.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice2.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();

                        } else {

                            // A is the fallback and is marked without a text check.
                            mButtonChoice1.setBackgroundResource(R.color.yesil);
                            czamanlayici=new CountDownTimer(1000,1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    mButtonChoice1.setBackgroundResource(R.drawable.secenekbutonrenk);
                                    ingilizceesanlamlisorular();
                                    hak=1;

                                }
                            }.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes ":" followed by the current mScore, for example ":3". The int argument is not read,
     * so the field has to be updated before the call.
     */
    private void updateScore(int i) {
        mScoreView.setText(":" + mScore);
    }

    /**
     * Same as updateScore but for mYanlisScore. The argument is again not read.
     */
    private void updateYanlisScore(int i) {
        mYanlisScoreView.setText(":" + mYanlisScore);
    }

    /**
     * Resets the hint widgets, then issues seven single-value reads under node mQuestionNumber of
     * the vocabulary source: the hint, the question, four choices and the answer.
     */
    public void updateQuestion() {
        // This shows ipc1, ipc2 and the hint button and hides the hint text, the reverse of what
        // the hint button's listener does.
        ipc1.setVisibility(View.VISIBLE);
        ipc2.setVisibility(View.VISIBLE);
        ipucu.setVisibility(View.VISIBLE);
        ipucutext.setVisibility(View.GONE);

        // The path is the source address followed by the node number and "/ipucu". For node 742 it
        // ends in "/742/ipucu".
        mIpucuRef = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/ipucu");
        // Each value arrives on its own, so the old texts stay until each listener fires, and the
        // texts may change at different moments. Each listener takes only the first value and is
        // then removed, so a node from an earlier question never writes into these views.
        mIpucuRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null when the node is missing. A failed read goes to
                // onCancelled, which leaves the hint text unchanged.
                String ipucu = dataSnapshot.getValue(String.class);
                ipucutext.setText(ipucu);
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });



        // Question text for the same node. Its arrival order relative to the choice and answer
        // reads is not fixed.
        mQuestionRef = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/question");
        mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String question = dataSnapshot.getValue(String.class);
                mQuestion.setText(question);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        // Each choice ref reads one child of the node and writes its text to the matching button,
        // from choice1 for A through choice4 for D.
        mchoice1Ref = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/choice1");
        mchoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice1 = dataSnapshot.getValue(String.class);
                mButtonChoice1.setText(choice1);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        mchoice2Ref = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/choice2");
        mchoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice2 = dataSnapshot.getValue(String.class);
                mButtonChoice2.setText(choice2);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice3Ref = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/choice3");
        mchoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice3 = dataSnapshot.getValue(String.class);
                mButtonChoice3.setText(choice3);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice4Ref = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/choice4");
        mchoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice4 = dataSnapshot.getValue(String.class);
                mButtonChoice4.setText(choice4);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        // mAnswer changes only when this read returns. A tap made before then is checked against
        // the answer of the previous question.
        mAnswerRef = new Firebase("https://vocab-questions.example/" + mQuestionNumber + "/answer");
        mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing answer node stores null here, and then no choice text equals it.
                mAnswer = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }

    /**
     * Loads question, choices and answer from the Turkish-to-English source for mQuestionNumber.
     * It reads no hint, and its listeners take one value each like those in updateQuestion.
     */
    public void turkceingilizcesorular() {
        // Same child layout as updateQuestion, under the translation source, minus the hint.
        // ipucutext and the hint button keep whatever state they had.
        mQuestionRef = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/question");
        mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String question = dataSnapshot.getValue(String.class);
                mQuestion.setText(question);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        // Choice texts go to buttons A to D in order, each as soon as its own read returns.
        mchoice1Ref = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/choice1");
        mchoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice1 = dataSnapshot.getValue(String.class);
                mButtonChoice1.setText(choice1);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        mchoice2Ref = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/choice2");
        mchoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice2 = dataSnapshot.getValue(String.class);
                mButtonChoice2.setText(choice2);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice3Ref = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/choice3");
        mchoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice3 = dataSnapshot.getValue(String.class);
                mButtonChoice3.setText(choice3);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice4Ref = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/choice4");
        mchoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice4 = dataSnapshot.getValue(String.class);
                mButtonChoice4.setText(choice4);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        // Overwrites mAnswer for the node loaded here, replacing the value set by any earlier
        // loader.
        mAnswerRef = new Firebase("https://translation-questions.example/" + mQuestionNumber + "/answer");
        mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mAnswer = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


    }

    /**
     * Loads question, choices and answer from the synonym source for mQuestionNumber. It reads no
     * hint, and its listeners take one value each like those in updateQuestion.
     */
    public void ingilizceesanlamlisorular() {

        // Same child layout as the translation loader, under the synonym source and for node
        // mQuestionNumber.
        mQuestionRef = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/question");
        mQuestionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String question = dataSnapshot.getValue(String.class);
                mQuestion.setText(question);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        // Each choice read fills its own button independently, so the four texts may appear at
        // different moments.
        mchoice1Ref = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/choice1");
        mchoice1Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice1 = dataSnapshot.getValue(String.class);
                mButtonChoice1.setText(choice1);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice2Ref = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/choice2");
        mchoice2Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice2 = dataSnapshot.getValue(String.class);
                mButtonChoice2.setText(choice2);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        mchoice3Ref = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/choice3");
        mchoice3Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice3 = dataSnapshot.getValue(String.class);
                mButtonChoice3.setText(choice3);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        mchoice4Ref = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/choice4");
        mchoice4Ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String choice4 = dataSnapshot.getValue(String.class);
                mButtonChoice4.setText(choice4);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });


        // The answer read is the one the synonym handlers compare against. Until it returns,
        // mAnswer keeps the previous node's value.
        mAnswerRef = new Firebase("https://synonym-questions.example/" + mQuestionNumber + "/answer");
        mAnswerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mAnswer = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
}
