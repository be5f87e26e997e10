// Stand-in for the Altamob ad SDK (an ad service): a failed load.
package com.mobi.sdk;

public class ADError {
    ADError() {
    }
}
