/*
 * Lets the user step four resource amounts up or down between fixed limits, then opens
 * LoadingActivity. Each amount lives in an Integer field and is copied into its EditText after
 * every change; text typed into a box is not read back. onClick routes each of the eight arrow
 * images to a matching increment or decrement method, and the generate button forwards the player
 * string from the launching Intent to LoadingActivity. A banner and an interstitial are loaded in
 * onCreate, and the interstitial is shown, when ready, before the next screen starts.
 */
package com.belbelix.hill.prank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class SecondActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btn_generate;
    private EditText et_gems,et_gold,et_elixir,et_darkelixir;
    ImageView bt_gold_plus,bt_gold_moins,bt_elixir_plus,bt_elixir_moins,bt_darkelixir_plus,bt_darkelixir_moins;
    private ImageView bt_gems_plus,bt_gems_moins;

    /**
     * Each resource starts at its minimum, and its maximum is ten times that minimum; since
     * onClick passes the minimum as the step, the value moves in even steps and lands exactly on
     * the maximum.
     */
    private Integer GEMS_VALUE=50000,GEMS_MAX_VALUE=500000,GEMS_MIN_VALUE=50000;
    private Integer GOLD_VALUE=10000,GOLD_MAX_VALUE=100000,GOLD_MIN_VALUE=10000;
    private Integer ELIXIR_VALUE=20000,ELIXIR_MAX_VALUE=200000,ELIXIR_MIN_VALUE=20000;
    private Integer DARK_ELIXIR_VALUE=25000,DARK_ELIXIR_MAX_VALUE=250000,DARK_ELIXIR_MIN_VALUE=25000;

    private String st_player;
    /**
     * Extra key under which generate passes the player string; LoadingActivity reads it with this
     * same constant and shows it at its fifteenth step.
     */
    public static final String USER_EMAIL = "com.clashofclans.email2";

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        prepareAds();

        initControl();

        // Read under a different key than USER_EMAIL; it stays null when the launching Intent has
        // no such extra.
        st_player=getIntent().getStringExtra("com.clashroyale.email");

    }

    private void initControl() {

        btn_generate=(Button)findViewById(R.id.btnGenerate);

        //GEMS
        et_gems=(EditText)findViewById(R.id.et_gems);
        et_gems.setText(""+GEMS_VALUE);
        bt_gems_plus=(ImageView)findViewById(R.id.bt_gems_plus);
        bt_gems_moins=(ImageView)findViewById(R.id.bt_gems_moins);

        //GOLD
        et_gold=(EditText)findViewById(R.id.et_gold);
        et_gold.setText(""+GOLD_VALUE);
        bt_gold_plus=(ImageView)findViewById(R.id.bt_gold_plus);
        bt_gold_moins=(ImageView)findViewById(R.id.bt_gold_moins);

        //ELIXIR
        et_elixir=(EditText)findViewById(R.id.et_elixir);
        et_elixir.setText(""+ELIXIR_VALUE);
        bt_elixir_plus=(ImageView)findViewById(R.id.bt_elixir_plus);
        bt_elixir_moins=(ImageView)findViewById(R.id.bt_elixir_moins);

        //DARK_ELIXIR
        et_darkelixir=(EditText)findViewById(R.id.et_darkelixir);
        et_darkelixir.setText(""+DARK_ELIXIR_VALUE);
        bt_darkelixir_plus=(ImageView)findViewById(R.id.bt_darkelixir_plus);
        bt_darkelixir_moins=(ImageView)findViewById(R.id.bt_darkelixir_moins);



        // One shared listener serves all nine views; onClick tells them apart by view id.
        bt_gems_moins.setOnClickListener(this);
        bt_gems_plus.setOnClickListener(this);
        bt_gold_plus.setOnClickListener(this);
        bt_gold_moins.setOnClickListener(this);
        bt_elixir_plus.setOnClickListener(this);
        bt_elixir_moins.setOnClickListener(this);
        bt_darkelixir_plus.setOnClickListener(this);
        bt_darkelixir_moins.setOnClickListener(this);

        btn_generate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            //Gold
            case R.id.bt_gold_moins:
                // The step passed is the resource's minimum value, not a separate increment, in
                // both directions for every resource.
                decrementGold(et_gold,GOLD_MIN_VALUE);
                break;
            case R.id.bt_gold_plus:
                incrementGold(et_gold,GOLD_MIN_VALUE);
                break;

            //Gems
            case R.id.bt_gems_moins:
                decrementGems(et_gems,GEMS_MIN_VALUE);
                break;
            case R.id.bt_gems_plus:
                incrementGems(et_gems,GEMS_MIN_VALUE);
                break;

            //Elixir
            case R.id.bt_elixir_moins:
                decrementElixir(et_elixir,ELIXIR_MIN_VALUE);
                break;
            case R.id.bt_elixir_plus:
                incrementElixir(et_elixir,ELIXIR_MIN_VALUE);
                break;

            //DarkElixir
            case R.id.bt_darkelixir_moins:
                decrementDarkElixir(et_darkelixir,DARK_ELIXIR_MIN_VALUE);
                break;
            case R.id.bt_darkelixir_plus:
                incrementDarkElixir(et_darkelixir,DARK_ELIXIR_MIN_VALUE);
                break;

            //Generate
            case R.id.btnGenerate:
                generate();
                break;
            default:break;

        }
    }

    private void generate() {

        Intent i = new Intent(getApplicationContext(),LoadingActivity.class);
        i.putExtra(USER_EMAIL,st_player);
        // Shows only an ad that has already loaded; otherwise this does nothing and the activity
        // starts anyway.
        showInterstitial();
        startActivity(i);

    }

    /**
     * Adds val only while below the maximum, then refreshes both arrow images: plus takes its
     * disabled look at the maximum, and minus regains its normal look once the value is above one
     * step. Example: from 450000 a click gives 500000, plus greys out, and further clicks change
     * nothing because the guard fails. Only the image changes; the view stays clickable.
     */
    private void incrementGems(EditText et,Integer val){

        if(GEMS_VALUE < GEMS_MAX_VALUE){
            GEMS_VALUE+=val;
            et.setText(""+GEMS_VALUE);
        }
        if(GEMS_VALUE>=GEMS_MAX_VALUE)
            bt_gems_plus.setImageResource(R.drawable.bt_disabled_plus);

        if(GEMS_VALUE>val) bt_gems_moins.setImageResource(R.drawable.but_moins);


    }

    /**
     * Mirror of incrementGems: subtracts val only while above the minimum; from 100000 one click
     * gives 50000, which greys the minus image, and a further click changes nothing.
     */
    private void decrementGems(EditText et,Integer val){

        if(GEMS_VALUE > GEMS_MIN_VALUE){
            GEMS_VALUE-=val;
            et.setText(""+GEMS_VALUE);
        }

        if(GEMS_VALUE<=GEMS_MIN_VALUE)bt_gems_moins.setImageResource(R.drawable.bt_disabled_moins);
        // Plus is restored whenever the value is above one step, which covers leaving the maximum
        // after a decrement.
        if(GEMS_VALUE>val) bt_gems_plus.setImageResource(R.drawable.but_plus);

    }

    /**
     * Same guard and image rules as incrementGems, with gold running from 10000 to 100000.
     */
    private void incrementGold(EditText et,Integer val){

        if(GOLD_VALUE < GOLD_MAX_VALUE){
            GOLD_VALUE+=val;
            et.setText(""+ GOLD_VALUE);
        }

        if(GOLD_VALUE>= GOLD_MAX_VALUE)
            bt_gold_plus.setImageResource(R.drawable.bt_disabled_plus);

        if(GOLD_VALUE>val) bt_gold_moins.setImageResource(R.drawable.but_moins);


    }

    private void decrementGold(EditText et,Integer val){

        if(GOLD_VALUE > GOLD_MIN_VALUE){
            GOLD_VALUE-=val;
            et.setText(""+GOLD_VALUE);
        }

        if(GOLD_VALUE<= GOLD_MIN_VALUE)bt_gold_moins.setImageResource(R.drawable.bt_disabled_moins);
        if(GOLD_VALUE>val) bt_gold_plus.setImageResource(R.drawable.but_plus);

    }

    /**
     * Same pattern for elixir, from 20000 to 200000 in steps of 20000.
     */
    private void incrementElixir(EditText et,Integer val){

        if(ELIXIR_VALUE < ELIXIR_MAX_VALUE){
            ELIXIR_VALUE+=val;
            et.setText(""+ ELIXIR_VALUE);
        }

        if(ELIXIR_VALUE>= ELIXIR_MAX_VALUE)
            bt_elixir_plus.setImageResource(R.drawable.bt_disabled_plus);

        if(ELIXIR_VALUE>val) bt_elixir_moins.setImageResource(R.drawable.but_moins);

    }

    private void decrementElixir(EditText et,Integer val){

        if(ELIXIR_VALUE > ELIXIR_MIN_VALUE ){
            ELIXIR_VALUE-=val;
            et.setText(""+ ELIXIR_VALUE);
        }
        if(ELIXIR_VALUE<= ELIXIR_MIN_VALUE )bt_elixir_moins.setImageResource(R.drawable.bt_disabled_moins);
        if(ELIXIR_VALUE>val) bt_elixir_plus.setImageResource(R.drawable.but_plus);

    }

    /**
     * Same pattern for dark elixir, from 25000 to 250000 in steps of 25000.
     */
    private void incrementDarkElixir(EditText et,Integer val){

        if(DARK_ELIXIR_VALUE < DARK_ELIXIR_MAX_VALUE){
            DARK_ELIXIR_VALUE+=val;
            et.setText(""+ DARK_ELIXIR_VALUE);
        }

        if(DARK_ELIXIR_VALUE>= DARK_ELIXIR_MAX_VALUE)
            bt_darkelixir_plus.setImageResource(R.drawable.bt_disabled_plus);

        if(DARK_ELIXIR_VALUE>val) bt_darkelixir_moins.setImageResource(R.drawable.but_moins);

    }

    private void decrementDarkElixir(EditText et,Integer val){

        if(DARK_ELIXIR_VALUE > DARK_ELIXIR_MIN_VALUE ){
            DARK_ELIXIR_VALUE-=val;
            et.setText(""+ DARK_ELIXIR_VALUE);
        }
        if(DARK_ELIXIR_VALUE<= DARK_ELIXIR_MIN_VALUE )bt_darkelixir_moins.setImageResource(R.drawable.bt_disabled_moins);
        if(DARK_ELIXIR_VALUE>val) bt_darkelixir_plus.setImageResource(R.drawable.but_plus);

    }


    /**
     * Loads the banner and the first interstitial; the close listener requests a fresh
     * interstitial, since a shown one cannot be shown again, so a later showInterstitial can find
     * one loaded.
     */
    private void prepareAds() {
        // Admob our_banner
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_ID")
                .build();
        mAdView.loadAd(request);

        // Admob Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * Each call starts a new asynchronous load; isLoaded in showInterstitial turns true only after
     * it completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing when the ad is missing or still loading, so callers need not check first.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
