/*
 * Builds a plain-text share Intent aimed at an installed Twitter or Facebook client. Each constant
 * asks the PackageManager which activities match a text/plain intent. It takes the first activity
 * whose package name starts with a known client prefix and pins the intent to that package. If no
 * package matches, it returns null.
 */
package com.ixvetix.home.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The high level API for sharing actions that are used within the application
 *
 */
public enum Share {
	Twitter {
		public Intent getIntent(PackageManager pm) {
            // Array order sets priority: the outer loop runs over these prefixes, so an earlier
            // prefix wins whatever order the matches come in.
            String[] twitterClient = {
                "com.twitter.android",
                "com.twidroid",
                "com.handmark.tweetcaster",
                "com.thedeck.android"};
            
			Intent intent = new Intent();
			intent.setType("text/plain");
			List<ResolveInfo> matches = pm.queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (String packageName : twitterClient) {
				for (ResolveInfo info : matches) {
					// A prefix test, so any package whose name begins with the prefix also
					// matches.
					if (info.activityInfo.packageName != null &&
                            info.activityInfo.packageName.startsWith(packageName)) {
						intent.setPackage(info.activityInfo.packageName);
						return intent;
					}
				}
			}
			// No known client is installed, so callers must handle a null Intent.
			return null;
		}
	},

	Facebook {
		public Intent getIntent(PackageManager pm) {
			String facebookClient = "com.facebook.katana";
			Intent intent = new Intent();
			intent.setType("text/plain");
			List<ResolveInfo> matches = pm.queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo info : matches) {
				if (info.activityInfo.packageName != null &&
                        info.activityInfo.packageName.startsWith(facebookClient)) {
					intent.setPackage(info.activityInfo.packageName);
					return intent;
				}
			}			
			return null;
		}
	};
	
	public abstract Intent getIntent(PackageManager pm);
}
