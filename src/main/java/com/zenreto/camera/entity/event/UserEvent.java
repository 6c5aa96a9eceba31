/*
 * Fieldless marker type; an instance carries information only through its type.
 */
package com.zenreto.camera.entity.event;

public final class UserEvent {
}
