package com.app.ad.config.listener;

/**
 * Receives the events of an ad view; the caller implements it and hands it to
 * BaseAdView.setListener.
 */
public interface AdViewListener {
}
