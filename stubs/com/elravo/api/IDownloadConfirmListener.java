// Stand-in for the ad mediation SDK's download confirm listener.
package com.elravo.api;

public interface IDownloadConfirmListener {
}
