// Stand-in for Meta Audience Network, which no registry here serves.
package com.facebook.ads;

public interface Ad {
}
