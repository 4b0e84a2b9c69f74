/*
 * Interface for objects that return a VideoController on request.
 */
package app.mediation;

import app.video.VideoController;

public interface VideoControllerProvider {

    public VideoController getVideoController();
}
