/*
 * Declares the cross-fade choices a request builder offers, each returning RequestBuilder.
 */
package imageload;

import android.view.animation.Animation;

interface CrossFadeOptions {
    RequestBuilder crossFade();

    @Deprecated
    RequestBuilder crossFade(Animation animation, int duration);

    RequestBuilder crossFade(int duration);

    RequestBuilder crossFade(int animationId, int duration);
}
