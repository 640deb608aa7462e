// Part of a plain stand-in for the app-update service (an outside service with no served library):
// the reply of an update check. This stand-in never finds an update, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
