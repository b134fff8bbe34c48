// Stands in for blessed-android (com.welie.blessed), the Bluetooth LE central library; no device
// is here, so nothing is found and nothing connects.
package com.welie.blessed;

public enum GattStatus {
    SUCCESS
}
