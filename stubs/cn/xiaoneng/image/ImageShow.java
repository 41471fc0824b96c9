// Stand-in for the chat SDK: its image loader, reading local files only.
package cn.xiaoneng.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class ImageShow {
	private static ImageShow instance;

	public static synchronized ImageShow getInstance(Context context) {
		if (instance == null) {
			instance = new ImageShow();
		}
		return instance;
	}

	/**
	 * Shows the image at localPath when it can be read, else failResId. The url, the loading
	 * drawable and the other arguments have no use without a server.
	 */
	public void DisplayImage(int type, String url, String localPath, ImageView imageView, Bitmap loadingBitmap,
			int loadingResId, int failResId, Object tag) {
		Bitmap bitmap = null;
		if (localPath != null && new File(localPath).canRead()) {
			bitmap = BitmapFactory.decodeFile(localPath);
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(failResId);
		}
	}
}
