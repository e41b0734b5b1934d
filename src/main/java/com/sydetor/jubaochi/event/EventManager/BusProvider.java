package com.sydetor.jubaochi.event.EventManager;

import com.sydetor.jubaochi.event.AppEventBus;

/**
 * The bus EventBusManager posts on; the same shared bus as AppEventBus, whose static
 * get, register and unregister it inherits.
 */
public class BusProvider extends AppEventBus {
}
