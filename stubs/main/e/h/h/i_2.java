package e.h.h;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/** androidx.core's NotificationCompat under its generated name. */
public class i_2 extends NotificationCompat {

	/** NotificationCompat.Builder with the generated names of the members the code calls. */
	public static class e_2 extends NotificationCompat.Builder {

		public e_2(Context context, String channelId) {
			super(context, channelId);
		}

		/** setSmallIcon */
		public e_2 A(int icon) {
			setSmallIcon(icon);
			return this;
		}

		/** setSound */
		public e_2 B(Uri sound) {
			setSound(sound);
			return this;
		}

		/** setAutoCancel */
		public e_2 j(boolean autoCancel) {
			setAutoCancel(autoCancel);
			return this;
		}

		/** setContentIntent */
		public e_2 m(PendingIntent intent) {
			setContentIntent(intent);
			return this;
		}

		/** setContentText */
		public e_2 n(CharSequence text) {
			setContentText(text);
			return this;
		}

		/** setContentTitle */
		public e_2 o(CharSequence title) {
			setContentTitle(title);
			return this;
		}

		/** build */
		public Notification c() {
			return build();
		}
	}
}
