// The Flutter embedding's activity base, a stand-in: the engine is a host.
package io.flutter.embedding.android;

public class d_2 extends android.app.Activity {
}
