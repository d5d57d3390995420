// Stand-in for DaemonConfigurations of MarsDaemon (process keep-alive, not served): a plain stand-in holding the two process configurations and the listener.
package com.marswin89.marsdaemon;

public class DaemonConfigurations {
    public final DaemonConfiguration PERSISTENT_CONFIG;
    public final DaemonConfiguration DAEMON_ASSISTANT_CONFIG;
    public final DaemonListener LISTENER;

    public DaemonConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration daemonAssistantConfig,
                                DaemonListener listener) {
        PERSISTENT_CONFIG = persistentConfig;
        DAEMON_ASSISTANT_CONFIG = daemonAssistantConfig;
        LISTENER = listener;
    }

    public static class DaemonConfiguration {
        public final String PROCESS_NAME;
        public final String SERVICE_NAME;
        public final String RECEIVER_NAME;

        public DaemonConfiguration(String processName, String serviceName, String receiverName) {
            PROCESS_NAME = processName;
            SERVICE_NAME = serviceName;
            RECEIVER_NAME = receiverName;
        }
    }

    public interface DaemonListener {
        void onPersistentStart();

        void onDaemonAssistantStart();

        void onWatchDaemonDaed();
    }
}
