// Stand-in for the AdMob SDK's Ad: reaches no server.
package com.google.ads;

public interface Ad {
}
