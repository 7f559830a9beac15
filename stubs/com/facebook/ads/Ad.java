// Stand-in for Facebook Audience Network: an ad handed to AdListener callbacks.
package com.facebook.ads;

public interface Ad {
}
