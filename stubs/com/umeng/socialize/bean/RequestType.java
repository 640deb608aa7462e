// Part of a plain stand-in for the social share service (an outside service with no served
// library): the kind of service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
