/*
 * Declares fit-center and center-crop scaling, each returning a RequestBuilder.
 */
package imageload;

interface ImageScaleOptions {
    RequestBuilder fitCenter();

    RequestBuilder centerCrop();

}
