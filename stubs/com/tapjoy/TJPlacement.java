// Stand-in for the Tapjoy SDK's placement (not served by any registry): only the members the adapters call.
// requestContent() finds content at once; showContent() reports shown, the video played through and dismissed,
// without displaying anything. Both answer on the main thread afterwards, as a real SDK does.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentAvailable = false;
    private boolean contentReady = false;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            contentAvailable = true;
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        contentAvailable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
            listener.onContentDismiss(this);
        });
    }
}
