/*
 * Plays one encrypted local video full-screen. onCreate reads the "path" and "class_id" extras and
 * builds a key string from class_id into the token field. It then gives a VideoDecryptor the inner
 * CipherProvider as its cipher factory, sets a default cipher if one can be built, and starts the
 * decryptor. The string returned by decryptPath goes to ExoPlayer as the media URI. The inner
 * provider reads the activity's token field, so token must be set before any cipher is built. The
 * player pauses in onPause, resumes in onRestart and is released in onDestroy.
 */
package com.example.erp_school;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.erp_school.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import io.flutter.embedding.android.FlutterActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import decryption.VideoDecryptor;

public class MediaPlayerDemo_Video extends FlutterActivity {
    StyledPlayerView  playerView;
    ExoPlayer player;
    helper.ActivityHelper activityHelper;
    private String mediaPath;
    private String classId;
    String token;
    private VideoDecryptor decryptor;
    /**
     * A second provider instance, used only to build the default cipher; the decryptor gets its
     * own instance as factory.
     */
    private CipherProvider cipherProvider;


    private void onBackClicked(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // on below line we are calling on back pressed method.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediapayer_2);
        startup.ActivityInitializer.initialize(this);
        ActionBar actionBar = getActionBar();

        // Customize the ActionBar
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false); // Hide the default up arrow

        actionBar.setDisplayShowHomeEnabled(false); // Hide the default icon
        actionBar.hide();
        // Both extras are needed: getStringExtra gives null for a missing one, and the toString
        // calls in the log lines then throw.
        mediaPath=getIntent().getStringExtra("path");
        Log.d("Path : ", mediaPath.toString());
        classId=getIntent().getStringExtra("class_id");
        Log.d("class_id : ", classId.toString());

        ImageView ivBackButton = findViewById(R.id.iv_back);
        ivBackButton.setOnClickListener(view -> {
            onBackClicked(view);
        });
        // CipherProvider uses this string's bytes as the AES key, so it must be set before any
        // cipher is created below. AES takes only 16, 24 or 32 key bytes, so the class_id length
        // decides whether key setup succeeds.
        token = "qpOe&^8H"+classId+"^wTmn";
        try {
            decryptor = new VideoDecryptor();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The factory and the default cipher are set before start(), so the decryptor has them
        // before it starts.
        decryptor.setCipherFactory(new CipherProvider());
        cipherProvider = new CipherProvider();

        Cipher cipher = cipherProvider.createDefaultCipher();
        // A null cipher means key or cipher setup failed, and the decryptor is then left without a
        // default cipher.
        if (cipher != null) {
            decryptor.setCipher(cipher);
        }
        decryptor.start();
        activityHelper = new helper.ActivityHelper(this);


        // Called after start(); the returned string, not the original path, is what gets played.
        String videoPathForPlay = decryptor.decryptPath(mediaPath);
        Log.d("Local Path dec: ", videoPathForPlay.toString());

        playerView=findViewById(R.id.idExoPlayerVIew);
        player=new ExoPlayer.Builder(getApplicationContext()).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(videoPathForPlay));
        player.prepare();
        // Playback starts as soon as the player is ready, without a tap.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    // Inner class CipherProvider
    private class CipherProvider implements VideoDecryptor.CipherFactory {

        @Override
        @SuppressLint("NewApi")
        public Cipher createCipher(byte[] iv) {
            Cipher cipher = null;
            try {
                // CTR mode needs no padding, so decrypted output is exactly as long as the input.
                cipher = Cipher.getInstance("AES/CTR/NoPadding", "BC");
                SecretKeySpec keySpec = new SecretKeySpec(MediaPlayerDemo_Video.this.token.getBytes(), "AES");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            } catch (GeneralSecurityException e) {
                cipher = null;
            }
            Log.d("Cipher", String.valueOf(cipher));
            return cipher;
        }

        @Override
        public Cipher createDefaultCipher() {
            // A fixed 16-byte IV, matching the AES block size that CTR mode requires.
            return createCipher(new byte[]{0, 1, 2, 3, 0, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 1});
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Cleared so pausePlayer and resumePlayer skip a released player.
            player = null;
        }
    }
    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    protected void onRestart() {
        // Calls resumePlayer to resume the paused player when the activity is restarted.
        super.onRestart();
        resumePlayer();
    }
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The home item closes the activity, just like the back button.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
