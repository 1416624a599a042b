/*
 * Asks the system media scanner to index one file as a JPEG. Nothing happens until start connects;
 * the connection callback then submits the scan and disconnects.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private final MediaScannerConnection scanner;
	private final String filePath;
	
	public MediaScanner(Context context, String filePath) {
		this.scanner = new MediaScannerConnection(context, this);
		this.filePath = filePath;
	}
	
	public final void start() {
		scanner.connect();
	}
	
	@Override
	public final void onMediaScannerConnected() {
		scanner.scanFile(filePath, "image/jpeg");
		scanner.disconnect();
	}
	
	@Override
	public final void onScanCompleted(String path, Uri uri) {
		// Disregard
	}
	
}
