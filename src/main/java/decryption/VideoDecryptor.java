/*
 * Decrypts counter-mode encrypted files on demand for an HTTP client on a loopback port:
 * decryptPath turns a file path into a local URL, and the run loop serves each request from the
 * requested byte offset. setCipher, whose IV seeds the counter, and setCipherFactory must both be
 * called before a request arrives.
 */
package decryption;

import android.net.Uri;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.util.Scanner;

import javax.crypto.*;

public class VideoDecryptor extends Thread {
    /**
     * Port 0 lets the system choose a free port, and binding to loopback keeps the server local to
     * the device.
     */
    private final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private CipherFactory cipherFactory;
    private Cipher cipher;

    public interface CipherFactory {
        Cipher createCipher(byte[] iv);

        Cipher createDefaultCipher();
    }

    public VideoDecryptor() throws IOException {
    }

    public void setCipherFactory(CipherFactory cipherFactory) {
        this.cipherFactory = cipherFactory;
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public String decryptPath(String path) {
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort()
                + "/" + Uri.encode(path);
    }

    @Override
    public void run() {
        while (true) {
            try (Socket connection = serverSocket.accept()) {
                serve(connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void serve(Socket connection) throws IOException {
        Scanner request = new Scanner(connection.getInputStream());
        // The second token of the request line, with its leading slash dropped and then decoded,
        // reverses decryptPath.
        File file = new File(Uri.decode(request.nextLine().split(" ")[1].substring(1)));
        long from = 0;
        for (String header; !(header = request.nextLine()).isEmpty(); ) {
            if (header.startsWith("Range: bytes=")) {
                // 13 is the length of the prefix, so bytes=4093- gives from 4093.
                from = Long.parseLong(header.substring(13, header.indexOf('-')));
            }
        }
        // CTR: block from/16's counter is the IV plus from/16
        ByteBuffer iv = ByteBuffer.wrap(cipher.getIV());
        iv.putLong(8, iv.getLong(8) + from / 16);
        try (InputStream encrypted = new FileInputStream(file)) {
            // Reading starts at the block holding from, for example byte 4080 when from is 4093.
            encrypted.skip(from - from % 16);
            InputStream plain = new CipherInputStream(encrypted, cipherFactory.createCipher(iv.array()));
            OutputStream response = connection.getOutputStream();
            response.write(("HTTP/1.1 " + (from > 0 ? "206 Partial Content" : "200 OK") + "\r\n\r\n").getBytes());
            byte[] buffer = new byte[8192];
            // the first read holds more than from % 16 bytes
            for (int n, skip = (int) (from % 16); (n = plain.read(buffer)) != -1; skip = 0) {
                // skip drops the from % 16 bytes before the offset, 13 when from is 4093, and is 0
                // after the first buffer.
                response.write(buffer, skip, n - skip);
            }
        }
    }
}
