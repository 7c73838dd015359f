/*
 * One process-wide java.util.Observable for fullscreen ad events.
 */
package prinerel.sdk.aasads.core;

import java.util.Observable;

/**
 * Carries the fullscreen activity's events to the controllers as {identifier, action, data}.
 */
public class AASFullScreenAdObservable extends Observable {
    private static final AASFullScreenAdObservable instance = new AASFullScreenAdObservable();

    public static AASFullScreenAdObservable getInstance() {
        return instance;
    }

    public void notifyObservers(long identifier, String action, Object data) {
        // Without setChanged, Observable.notifyObservers does nothing; the identifier arrives
        // boxed as a Long in element 0.
        setChanged();
        notifyObservers(new Object[]{identifier, action, data});
    }
}
