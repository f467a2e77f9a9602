// The Flutter embedding's activity base, a stand-in: the engine is a host.
package io.flutter.embedding.android;

public class FlutterActivity extends android.app.Activity {
}
