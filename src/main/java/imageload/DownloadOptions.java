/*
 * Declares downloading into a given target or at a pixel size.
 */
package imageload;

import download.DownloadHandle;
import target.Target;

interface DownloadOptions {
    <Y extends Target> Y downloadOnly(Y target);
    DownloadHandle downloadOnly(int width, int height);
}
