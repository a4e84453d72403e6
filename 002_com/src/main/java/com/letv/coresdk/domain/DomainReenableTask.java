/*
 * Runnable posted with a delay by DomainManager.disableDomain; its run calls enableDomain so the
 * domain is usable again.
 */
package com.letv.coresdk.domain;

final class DomainReenableTask implements Runnable {
    final DomainManager manager;
    final String domain;

    DomainReenableTask(DomainManager manager, String domain) {
        this.manager = manager;
        this.domain = domain;
    }

    @Override
    public final void run() {
        this.manager.enableDomain(domain);
    }
}
