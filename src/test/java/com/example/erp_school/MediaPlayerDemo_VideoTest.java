package com.example.erp_school;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.*;
import java.nio.file.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class MediaPlayerDemo_VideoTest {
    private final Intent intent = new Intent();

    @Before
    public void encryptVideo() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("qpOe&^8H7A1^wTmn".getBytes(), "AES"),
                new IvParameterSpec(new byte[]{0, 1, 2, 3, 0, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 1}));
        Path video = Files.write(Files.createTempFile("video ", ".mp4"), cipher.doFinal(new byte[5000]));
        intent.putExtra("path", video.toString()).putExtra("class_id", "7A1");
    }

    private org.robolectric.android.controller.ActivityController<MediaPlayerDemo_Video> start() {
        return Robolectric.buildActivity(MediaPlayerDemo_Video.class, intent).setup();
    }

    @Test
    public void playsTheDecryptedVideo() throws Exception {
        MediaPlayerDemo_Video screen = start().get();
        URL url = new URL(shadowOf(screen.player).getSourceUri().toString());
        assertArrayEquals(new byte[5000], url.openStream().readAllBytes());
        URLConnection tail = url.openConnection();
        tail.setRequestProperty("Range", "bytes=4093-");
        assertEquals("HTTP/1.1 206 Partial Content", tail.getHeaderField(0));
        assertArrayEquals(new byte[907], tail.getInputStream().readAllBytes());
        assertTrue(screen.player.isPlaying());
    }

    @Test
    public void pausesRestartsLeavesAndReleases() {
        var controller = start();
        var screen = controller.get();
        var player = screen.player;
        controller.pause();
        assertFalse(player.isPlaying());
        controller.stop().restart();
        assertTrue(player.isPlaying());
        screen.findViewById(com.erp_school.R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
