/*
 * Names the four camera-move callbacks a map can report as EventType values, alongside accessors
 * for an event's type and reason.
 */
package com.velvovex.mealpal.model.analytics;

public class MapMovedEvent {
    public enum EventType {
        OnCameraMoveStarted, OnCameraMove, onCameraMoveCanceled, onCameraIdle
    }

    public MapMovedEvent.EventType getEventType() {
        return null;
    }

    public int getReason() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
