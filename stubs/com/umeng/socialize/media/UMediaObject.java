// Part of a plain stand-in for the social share service (an outside service with no served
// library): anything that can be attached to a share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
