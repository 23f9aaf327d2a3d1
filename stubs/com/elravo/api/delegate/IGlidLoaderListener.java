// Stand-in for the ad mediation SDK's image load listener.
package com.elravo.api.delegate;

public interface IGlidLoaderListener {
    boolean onResourceReady();

    boolean onLoadFailed();
}
