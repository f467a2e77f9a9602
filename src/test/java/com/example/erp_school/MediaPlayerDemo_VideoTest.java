/*
 * Robolectric tests for MediaPlayerDemo_Video. Before each test, a 5000-byte WAV image is
 * encrypted with AES/CTR into a temp file, and that file's path goes into the launch intent. One
 * test reads the player's media URL and checks that it yields the plaintext, serves a partial
 * range and plays to the end. The other test drives pause, restart, back and destroy.
 */
package com.example.erp_school;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.Player;

import org.junit.*;
import org.robolectric.*;

import java.net.*;
import java.nio.*;
import java.nio.file.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class MediaPlayerDemo_VideoTest {
    private final Intent intent = new Intent();
    /**
     * A 44-byte PCM header for mono, 8000 Hz, 16-bit audio is followed by zero samples; 4992 is
     * the RIFF size, 5000 minus 8, and 4956 is the data size, 5000 minus 44.
     */
    private final ByteBuffer wav = ByteBuffer.allocate(5000).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".getBytes()).putInt(4992).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(4956);

    @Before
    public void encryptVideo() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("qpOe&^8H7A1^wTmn".getBytes(), "AES"),
                new IvParameterSpec(new byte[]{0, 1, 2, 3, 0, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 1}));
        Path video = Files.write(Files.createTempFile("video ", ".wav"), cipher.doFinal(wav.array()));
        intent.putExtra("path", video.toString()).putExtra("class_id", "7A1");
    }

    private org.robolectric.android.controller.ActivityController<MediaPlayerDemo_Video> start() {
        return Robolectric.buildActivity(MediaPlayerDemo_Video.class, intent).setup();
    }

    @Test
    public void playsTheDecryptedVideo() throws Exception {
        MediaPlayerDemo_Video screen = start().get();
        URL url = new URL(screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertArrayEquals(wav.array(), url.openStream().readAllBytes());
        URLConnection tail = url.openConnection();
        // 4093 is not block-aligned, so the server must skip 4080 bytes, start the counter 255
        // blocks on and drop 13 decrypted bytes.
        tail.setRequestProperty("Range", "bytes=4093-");
        assertEquals("HTTP/1.1 206 Partial Content", tail.getHeaderField(0));
        // Every byte past the 44-byte header is zero, and 5000 minus 4093 leaves 907 bytes.
        assertArrayEquals(new byte[907], tail.getInputStream().readAllBytes());
        // Polls up to 500 times, advancing the main looper's clock and sleeping so that playback
        // can reach its end.
        for (int i = 0; i < 500 && screen.player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(Player.STATE_ENDED, screen.player.getPlaybackState());
    }

    @Test
    public void pausesRestartsLeavesAndReleases() {
        var controller = start();
        var screen = controller.get();
        var player = screen.player;
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.stop().restart();
        assertTrue(player.getPlayWhenReady());
        screen.findViewById(com.erp_school.R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
