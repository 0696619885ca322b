/*
 * Finds robots on the local WiFi network by sending a short UDP probe to port 5678 and passing
 * each parsed JSON reply, as a DiscoveredWifiAsset, to a DiscoveredAssetCallback. In full mode,
 * MDNS discovery of an MQTT service runs first. The addresses it reports are probed by unicast,
 * then one probe goes to the subnet broadcast address, then every subnet address (capped at a /21
 * block) is probed by unicast, and only then is the callback told discovery finished. In
 * single-address mode, only the address given to the constructor is probed. The shared mAddressMap
 * records which addresses have answered, so later phases skip them. A one-permit semaphore makes
 * start() fail while another scan holds it.
 */
package com.ixvetix.home.discovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.DiscoveredWifiAsset;
import com.ixvetix.core.DiscoveryAttribute;
import com.ixvetix.core.DiscoveryAttributeKey;
import com.ixvetix.core.DiscoveryType;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.SoftwareVersion;
import com.ixvetix.core.platform.discovery.DiscoveredAssetCallback;
import com.ixvetix.core.platform.discovery.DiscoveryScanner;
import com.ixvetix.core.platform.discovery.DiscoveryScannerWithCallback;
import com.ixvetix.core.platform.discovery.MDNSServiceDiscovery;
import com.ixvetix.core.platform.network.session.NetworkSessionUtils;
import com.ixvetix.core.platform.threading.NamedThreadFactory;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.model.NetworkSettings;
import com.ixvetix.home.model.Robot;
import com.ixvetix.home.util.SubnetUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * One instance runs one scan at a time. Its address map, stop flags and callback are shared by the
 * starting thread, the MDNS, unicast, broadcast and probe threads, and the background task started
 * by finish().
 */
public class WifiDiscoveryScanner implements DiscoveryScanner, DiscoveryScannerWithCallback {

    private static final String TAG = "UDP";

    /**
     * Upper bound on how long the broadcast phase keeps collecting replies, measured from the
     * first receive call.
     */
    private static final int UDP_BROADCAST_TIMEOUT_MS = 5000;
    /**
     * A gap of this length with no broadcast reply ends the broadcast phase early, before the 5000
     * ms limit.
     */
    private static final int BROADCAST_SOCKET_RECEIVE_TIMEOUT_MS = 3000;
    /**
     * Each unicast probe waits this long for one reply; after that the address counts as silent
     * for this round.
     */
    private static final int UNICAST_SOCKET_RECEIVE_TIMEOUT_MS = 1700;
    /**
     * Unicast rounds at most; a later round probes only addresses that stayed silent in earlier
     * rounds.
     */
    private static final int MAX_SCAN_ATTEMPTS = 2;
    private static final long EXECUTOR_TIMEOUT_MS = 10000;      // 10 seconds
    private static final long EXECUTOR_SLEEP_DURATION_MS = 5;   // very short sleep duration
    private static final long SCAN_BATCH_SLEEP_TIME_MS = 500;   // pause between batch of scans

    private static final int UDP_PORT = 5678;
    private static final int RECEIVE_BUFFER_SIZE = 1024;
    /**
     * Size of each unicast probe pool; it also divides the probe count when the executor wait is
     * stretched in doUnicastDiscovery.
     */
    private static final int THREAD_COUNT = 64;
    private static final String MDNS_DISCOVERY_SERVICE_TYPE = "_mqtt._tcp.";

    // Networks larger than /21 (netmask 0xfffff800) are only scanned as a /21
    private static final int SUPPORTED_MAX_NETMASK_PREFIX_LENGTH = 21;

    /**
     * Set by finish() so running unicast rounds stop at their next check and new replies are
     * dropped; reset when doUnicastDiscovery returns.
     */
    private boolean mStopUdpDiscovery = false;
    /**
     * Fair single permit: start() takes it and releaseAndFinish() gives it back, so a second
     * start() returns false while a scan is running.
     */
    private final Semaphore mScanRunningSemaphore = new Semaphore(1, true);
    private MDNSDiscoveryExecutor mMDNSDiscoveryExecutor;

    /**
     * Lock shared by addDetectedRobot and releaseAndFinish, so no asset is reported after
     * finishedDiscovering has been sent.
     */
    private final Object mDetectedAssetSync = new Object();

    /**
     * Maps an address string to whether a robot answered there. The MDNS callback and
     * UnicastExecutor replace it whole, so code must read the field each time rather than keep a
     * copy.
     */
    private Map<String, Boolean> mAddressMap = new ConcurrentHashMap<>();
    /**
     * Weak reference: once the application is gone, the scan phases return early and
     * getBroadcastAddress throws.
     */
    private WeakReference<IRobotApplication> mAppReference;
    /**
     * True once releaseAndFinish has run; after that replies are ignored and later release calls
     * do nothing.
     */
    private boolean mStopAddingDetectedRobots = false;
    private final boolean mPerformFullDiscovery;
    private DiscoveredAssetCallback mDiscoveredAssetCallback;

    /**
     * WifiDiscoveryScanner object that does a full discovery (MDNS and subsequent UDP). Resulting
     * discovered assets are reported via the discovery callback. Discovery is stopped when
     * {@link #finish()} is called.
     *
     * @param application The robot application context
     * @param discoveredAssetCallback The callback for discovered assets to be reported to
     */
    public WifiDiscoveryScanner(IRobotApplication application, DiscoveredAssetCallback discoveredAssetCallback) {
        mAppReference = new WeakReference<>(application);
        mDiscoveredAssetCallback = discoveredAssetCallback;
        mPerformFullDiscovery = true;
    }

    /**
     * WifiDiscoveryScanner object that performs a single UDP discovery on a given local address.
     * Resulting discovered asset, if any, is reported via the discovery callback. Discovery
     * is stopped once the one-time scan is complete.
     *
     * @param application The robot application context
     * @param discoveredAssetCallback The callback for discovered assets to be reported to
     * @param localAddress The local IP address to use for single time UDP discovery
     */
    public WifiDiscoveryScanner(IRobotApplication application, DiscoveredAssetCallback discoveredAssetCallback, String localAddress) {
        mAppReference = new WeakReference<>(application);
        mDiscoveredAssetCallback = discoveredAssetCallback;
        mPerformFullDiscovery = false;
        // Seeds the map with the single address marked as not answered, so getPossibleAddresses
        // returns it as is and the unicast loop probes it.
        mAddressMap.put(localAddress, false);
    }

    // Explicitly bind to Wifi network before any other operations.
    private static DatagramSocket createSocket() throws IOException {
        DatagramSocket socket = new DatagramSocket();
        // Without a WiFi network the socket is only logged about and is returned unbound, to be
        // used as is.
        Network network = NetworkSessionUtils.getWifiNetwork();
        if (network != null) {
            network.bindSocket(socket);
        } else {
            Log.e(TAG, "Cannot bind socket to WiFi network, network not available!");
        }
        return socket;
    }

    @Override
    public boolean startAndWait() {
        if (start()) {
            try {
                // start() has already taken the permit, so this acquire blocks until
                // releaseAndFinish releases it at the end of the scan; the method then returns
                // true with the permit held.
                mScanRunningSemaphore.acquire();
            } catch (InterruptedException e) {
                Log.e(TAG, "Interrupted with scan semaphore. " + e.getMessage());
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean start() {
        // Only allow one start at a time by locking on a semaphore
        if (mScanRunningSemaphore.tryAcquire()) {
            if (mPerformFullDiscovery) {
                startMDNSDiscovery();
            } else {
                // If we skip the full discovery, start a unicast thread as-is
                new Thread(new UnicastExecutor(), NamedThreadFactory.platformThreadName("UnicastExecutor")).start();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean start(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> mapProperties, DiscoveredAssetCallback discoveredAssetCallback) {
        // Replaces the callback given to the constructor; the property map is not read.
        mDiscoveredAssetCallback = discoveredAssetCallback;
        return start();
    }

    @Override
    public void finish() {
        // Do this in a background thread do not stop the UI
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // If a scan is still running, stop the UDP discovery and release the lock.
                if (!mScanRunningSemaphore.tryAcquire()) {
                    // Set before releaseAndFinish so running unicast rounds end at their next
                    // check and addDetectedRobot drops replies still arriving.
                    mStopUdpDiscovery = true;
                    releaseAndFinish();
                }
                // MDNS discovery is stopped whether or not a scan held the permit.
                if (mMDNSDiscoveryExecutor != null) {
                    mMDNSDiscoveryExecutor.stopDiscovery();
                }
            }
        });
    }

    private void startMDNSDiscovery() {
        Log.d(TAG, "Creating MDNS discovery executor");
        mMDNSDiscoveryExecutor = new MDNSDiscoveryExecutor();
        Log.d(TAG, "Created MDNS discovery executor. Starting Wifi discovery process");
        new Thread(mMDNSDiscoveryExecutor, NamedThreadFactory.platformThreadName("MDNSDiscoveryRunnable")).start();
    }

    /**
     * Called from probe and broadcast threads. The first stop check is unlocked; the second runs
     * under the lock, so a report cannot interleave with releaseAndFinish.
     */
    private void addDetectedRobot(DatagramPacket packet) {
        if (mStopUdpDiscovery) {
            return;
        }
        synchronized (mDetectedAssetSync) {
            if (mStopAddingDetectedRobots) {
                return;
            }

            // Only the received length is decoded, because the broadcast loop reuses one buffer
            // for every packet; bytes are decoded with the platform default charset.
            String data = new String(packet.getData(), packet.getOffset(), packet.getLength());

            // Strip off any null characters which indicate the end of the JSON payload
            data = data.replaceAll("\0", "");

            Log.i(TAG, "UDP response : " + data);

            // Replies that create cannot turn into an asset return null and are dropped without a
            // report, though the caller has already marked their address as answered.
            DiscoveredWifiAsset asset = DiscoveredWifiAsset.create(data);

            if (asset == null) return;

            Robot robot = new Robot();
            robot.setBlid(asset.assetInfo().getAssetId().getId());

            String sku = asset.sku();
            if (PlatformUtils.isValidString(sku)) {
                robot.setSku(sku);
            }

            String softwareVersion = asset.softwareVersion();

            if (PlatformUtils.isValidString(softwareVersion)) {
                robot.system.updateSoftwareVersion(SoftwareVersion.create(softwareVersion));
            }

            String ipAddress = asset.networkAddress().host();

            // Accept robots in Soft AP state (with IP address 0.0.0.0) and use the source
            // address of the UDP packet itself instead.
            if ("0.0.0.0".equals(ipAddress)) {
                String sourceInetAddress = packet.getAddress().getHostAddress();
                if (!TextUtils.isEmpty(sourceInetAddress) && !sourceInetAddress.equals("0.0.0.0")) {
                    ipAddress = sourceInetAddress;
                    Log.i(TAG,"Added robot on soft AP with IP address: "+ipAddress);
                }
            }


            updateNetwork(robot, ipAddress, asset.macAddress());

            Log.d(TAG, String.format(
                    "Detected valid robot with SKU: %s, software version: %s, ip: %s",
                    asset.sku(),
                    asset.softwareVersion(),
                    ipAddress
            ));

            // Read once into a local so a concurrent start(map, callback) cannot swap the callback
            // between the null check and the call.
            DiscoveredAssetCallback discoveredAssetCallback = mDiscoveredAssetCallback;
            if (discoveredAssetCallback != null) {
                discoveredAssetCallback.discoveredAssetData(DiscoveryType.Wifi, asset);
            }
        }
    }

    private DatagramPacket getDatagram(InetAddress address) {
        // The probe payload is the 9 bytes of this ASCII string, sent to UDP_PORT at the given
        // address.
        return new DatagramPacket("irobotmcs".getBytes(), 9, address, UDP_PORT);
    }


    /**
     * Asks the application to refresh its robot model after a batch of replies; does nothing once
     * the application has been collected.
     */
    private void broadcastChangesToAppLayerRobotModel() {
        IRobotApplication irobotApp = mAppReference.get();

        // No app?  Nothing to do.
        if (irobotApp == null) {
            return;
        }

        irobotApp.triggerUpdateModel();
    }

    private static int getDhcpNetmask(DhcpInfo dhcpInfo) {
        // A positive DHCP netmask is used as is; zero or a negative value falls back to the prefix
        // length of the interface holding the DHCP address.
        if (dhcpInfo.netmask > 0) {
            return dhcpInfo.netmask;
        }
        return computeNetmaskFromIpv4Address(dhcpInfo.ipAddress);
    }

    private static int computeNetmaskFromIpv4Address(int ipv4Address) {
        // Bytes are taken lowest byte first, the same order used elsewhere here to read DhcpInfo
        // addresses, so the lookup finds the interface that owns this host's address.
        final byte[] bytes = new byte[4];

        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) ((ipv4Address >> i*8) & 0xFF);
        }

        int networkPrefixLength = 0;
        try {
            NetworkInterface iface = NetworkInterface.getByInetAddress(InetAddress.getByAddress(bytes));
            if (iface == null || iface.getInterfaceAddresses().isEmpty()) {
                return 0;
            }
            boolean found = false;
            // Uses the first interface address whose prefix length lies in 0..32; longer prefixes
            // are skipped.
            for (InterfaceAddress ifaceAddress : iface.getInterfaceAddresses()) {
                networkPrefixLength = ifaceAddress.getNetworkPrefixLength();
                if (networkPrefixLength >= 0 && networkPrefixLength <= 32) {
                    found = true;
                    break;
                }
            }
            // No interface address with a valid prefix length
            if (!found) {
                return 0;
            }
        } catch (SocketException se) {
            Log.e(TAG, "Cannot get DHCP netmask [1]: " + se.getMessage());
            return 0;
        } catch (UnknownHostException uhe) {
            Log.e(TAG, "Cannot get DHCP netmask [2]: " + uhe.getMessage());
            return 0;
        }

        // Sets the low prefixLength bits, e.g. 24 gives 0x00FFFFFF, which read lowest byte first
        // is 255.255.255.0. Every failure path above returns 0 instead.
        int netmask = 0;
        for (int i = 0; i < networkPrefixLength; i++) {
            netmask |= 1 << i;
        }
        return netmask;
    }

    private InetAddress getBroadcastAddress() throws IOException {
        IRobotApplication irobotApp = mAppReference.get();
        if (irobotApp == null) {
            throw new IOException("App reference was null");
        }
        WifiManager wm = ((WifiManager)
                irobotApp.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        DhcpInfo dhcpInfo = wm.getDhcpInfo();
        int netmask = getDhcpNetmask(dhcpInfo);

        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((dhcpInfo.ipAddress >> k * 8) & 0xFF);
        }

        String strCidr = InetAddress.getByAddress(quads).getHostAddress() + "/" + getNetworkPrefixLength(netmask);
        // The broadcast address comes back from SubnetUtils as an int, and BigInteger turns it
        // into the byte array for getByAddress.
        InetAddress broadcastAddress = InetAddress.getByAddress(BigInteger.valueOf(
                new SubnetUtils(strCidr).getInfo().getBroadcastAddr()).toByteArray()
        );

        Log.d(TAG, "Cidr notation: " + strCidr +
                " Broadcast address: " + broadcastAddress.getHostAddress());

        return broadcastAddress;
    }

    private Map<String, Boolean> getPossibleAddresses() {
        // In single-address mode, the map seeded by the constructor is returned unchanged.
        if (!mPerformFullDiscovery) {
            return mAddressMap;
        }
        Map<String, Boolean> addresses = new ConcurrentHashMap<>();
        IRobotApplication irobotApp = mAppReference.get();
        if (irobotApp == null) {
            return addresses;
        }
        WifiManager wifiManager = ((WifiManager)
                irobotApp.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int netmask = getDhcpNetmask(dhcpInfo);
        int broadcast = dhcpInfo.ipAddress & netmask;

        final byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }

        String[] possibleAddresses = {};
        try {
            String strCidr = InetAddress.getByAddress(quads).getHostAddress() + "/" +
                String.valueOf(Math.max(getNetworkPrefixLength(netmask), SUPPORTED_MAX_NETMASK_PREFIX_LENGTH));
            Log.d(TAG, "CIDR notation: " + strCidr);
            SubnetUtils.SubnetInfo info = new SubnetUtils(strCidr).getInfo();

            int addresscount = info.getAddressCount();
            if (addresscount>0) {
                Log.d(TAG, "Unicast address count: "+addresscount);
                possibleAddresses = info.getAllAddresses();
            } else {
                Log.e(TAG, "Cannot perform UDP robot discovery: no addresses found!");
            }
        } catch (IOException ioe) {
            Log.e(TAG, "I/O error in getPossibleAddresses: " + ioe.getMessage());
        }

        // Each subnet address inherits its answered flag from the map being replaced (MDNS or
        // broadcast results) and defaults to false, so the unicast loop skips robots already
        // found.
        for (String singleAddress : possibleAddresses) {
            Boolean isDiscovered = mAddressMap != null ? mAddressMap.get(singleAddress) : null;
            isDiscovered = isDiscovered != null ? isDiscovered : false;
            if (isDiscovered) {
                Log.d(TAG, singleAddress + " already discovered");
            }
            addresses.put(singleAddress, isDiscovered);
        }

        return addresses;
    }

    /**
     * Runs at most once per instance: the flag set at its end makes every later call return at
     * once, so finishedDiscovering is sent once and the permit is released once.
     */
    private void releaseAndFinish() {
        synchronized (mDetectedAssetSync) {
            if (mStopAddingDetectedRobots) {
                return;
            }
            DiscoveredAssetCallback discoveredAssetCallback = mDiscoveredAssetCallback;
            if (discoveredAssetCallback != null) {
                discoveredAssetCallback.finishedDiscovering(DiscoveryType.Wifi);
            }
            mScanRunningSemaphore.release();
            mStopAddingDetectedRobots = true;
        }
    }

    /**
     * Sets the network address and MAC address in the network settings of the robot.
     *
     * @param robot         The robot to update
     * @param ipAddress     The IP address of the robot.
     * @param macAddress    The MAC address of the robot.
     */
    private void updateNetwork(Robot robot, String ipAddress, String macAddress) {
        NetworkSettings robotNetwork = robot.getNetworkSettings();
        robotNetwork.setNetworkAddress(NetworkAddress.httpsNetworkAddressForHost(ipAddress));
        robotNetwork.setMacAddress(macAddress);
    }

    /**
     * True while any address has not answered, so a second round runs unless every address in the
     * map replied.
     */
    private boolean needToScanAgain() {
        for (Map.Entry<String, Boolean> addressEntry : mAddressMap.entrySet()) {
            if (!addressEntry.getValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Probes every unanswered address in mAddressMap, in up to MAX_SCAN_ATTEMPTS rounds on a fresh
     * 64-thread pool each. It asks the application to refresh its model after every round and
     * again at the end.
     */
    private void doUnicastDiscovery() {

        int counter = 0;
        while (true) {
            // counter counts rounds that asked for another one; with MAX_SCAN_ATTEMPTS at 2, the
            // loop runs at most two rounds and stops at the top once finish() sets the flag.
            if (counter >= MAX_SCAN_ATTEMPTS || mStopUdpDiscovery) {
                break;
            }

            ExecutorService threadScheduler = Executors.newFixedThreadPool(THREAD_COUNT, new NamedThreadFactory("WiFi", false));
            long timer = System.currentTimeMillis();
            boolean queuedProbesCancelled = false;
            int queuedProbes = 0;
            // Only addresses still marked false are queued, so a second round probes just the ones
            // that stayed silent in the first.
            for (Map.Entry<String, Boolean> addressEntry : mAddressMap.entrySet()) {
                if (!addressEntry.getValue()) {
                    threadScheduler.execute(new UnicastRunnable(addressEntry.getKey()));
                    queuedProbes++;
                }
            }
            // Each full batch of THREAD_COUNT probes can block for UNICAST_SOCKET_RECEIVE_TIMEOUT_MS,
            // e.g. 2048 probes take 32 batches, about 54 s, so the wait grows with them.
            long executorTimeout = EXECUTOR_TIMEOUT_MS + (long) (queuedProbes / THREAD_COUNT) * UNICAST_SOCKET_RECEIVE_TIMEOUT_MS;
            // shutdown lets queued probes run but accepts no more, and the loop below polls every
            // 5 ms. For 2048 probes the limit is 10000 + 32 × 1700 = 64400 ms before queued probes
            // are dropped.
            threadScheduler.shutdown();
            while (!threadScheduler.isTerminated()) {
                try {
                    Thread.sleep(EXECUTOR_SLEEP_DURATION_MS);
                } catch (InterruptedException e) {
                    Log.e(TAG, "Executor interrupted.");
                    // An interrupt ends the wait at once, while probes may still be running on the
                    // pool.
                    break;
                }
                // After executorTimeout queued probes are dropped, and the wait continues until
                // the running probes end within their receive timeout.
                if (!queuedProbesCancelled && System.currentTimeMillis() - timer > executorTimeout) {
                    Log.e(TAG, "Timeout while executing udp unicast.");
                    threadScheduler.shutdownNow();
                    queuedProbesCancelled = true;
                }
            }

            // broadcast this robot model change
            broadcastChangesToAppLayerRobotModel();

            // If we don't make another call to scan, then break out of the while loop
            if (!needToScanAgain()) {
                break;
            } else {
                // We need to scan again
                try {
                    Thread.sleep(SCAN_BATCH_SLEEP_TIME_MS);
                } catch (InterruptedException e) {
                    Log.e(TAG, "Delay between attempts interrupted.");
                    break;
                }
                counter++;
            }
        }
        // broadcast this robot model change
        broadcastChangesToAppLayerRobotModel();

        // The flag is cleared on every way out of the loop, including after finish() requested the
        // stop.
        mStopUdpDiscovery = false;

        Log.d(TAG, "Finished executing udp unicast.");
    }

    /**
     * Sends one probe to one address over its own WiFi-bound socket. A reply marks the address
     * answered before it is parsed, so even a reply that cannot be parsed stops further probing of
     * that address.
     */
    private class UnicastRunnable implements Runnable {
        private final String mAddress;

        UnicastRunnable(String address) {
            mAddress = address;
        }
        @Override
        public void run() {
            DatagramSocket discoverySocket = null;
            try {
                discoverySocket = createSocket();
                discoverySocket.setBroadcast(false);
                // With this timeout, receive throws SocketTimeoutException after 1700 ms; that
                // exception ends the probe without logging.
                discoverySocket.setSoTimeout(UNICAST_SOCKET_RECEIVE_TIMEOUT_MS);
                byte[] receiveBuffer = new byte[RECEIVE_BUFFER_SIZE];
                DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                discoverySocket.send(getDatagram(InetAddress.getByName(mAddress)));
                try {
                    discoverySocket.receive(receivePacket);
                    Boolean isDiscovered = true; // A response means a robot answered at this address
                    mAddressMap.put(mAddress, isDiscovered);
                    addDetectedRobot(receivePacket);
                } catch (SocketTimeoutException e) {
                    // ignore
                }
            } catch (SocketException e) {
                Log.w(TAG, "Socket Exception while attempting unicast for address " + mAddress + " " + e.getMessage());
            } catch (Exception e) {
                Log.w(TAG, "Exception while attempting unicast for address " + mAddress + ", did we lose the WiFi connection?" + e.getMessage());
            } finally {
                // The socket is closed on every path, including failed address lookups and failed
                // sends.
                if (discoverySocket != null && !discoverySocket.isClosed()) {
                    discoverySocket.close();
                }
            }
        }
    }

    /**
     * Final phase of both modes: rebuilds the address map from the subnet (or keeps the seeded
     * address), probes it, then releases the permit and reports that discovery finished. Does
     * nothing if the application is gone.
     */
    private class UnicastExecutor implements Runnable {
        @Override
        public void run() {
            if (mAppReference.get() == null) {
                return;
            }

            // The new map keeps the answered flags of the map it replaces; see
            // getPossibleAddresses.
            mAddressMap = getPossibleAddresses();

            doUnicastDiscovery();

            releaseAndFinish();

            Log.d(TAG, "End of Wifi discovery process");
        }
    }

    /**
     * Sends one probe to the subnet broadcast address and collects replies until a receive gap of
     * 3000 ms or 5000 ms of receiving. It then starts UnicastExecutor, also after socket or I/O
     * errors.
     */
    private class BroadcastRunnable implements Runnable {
        @Override
        public void run() {
            try {

                Log.d(TAG, "UDP Service initialized");
                DatagramSocket discoverySocket = createSocket();
                try {
                    discoverySocket.setBroadcast(true);
                    DatagramPacket packet = getDatagram(getBroadcastAddress());
                    discoverySocket.send(packet);
                    discoverySocket.setSoTimeout(BROADCAST_SOCKET_RECEIVE_TIMEOUT_MS);
                    byte[] receiveBuffer = new byte[RECEIVE_BUFFER_SIZE];
                    long discoverStartTime = System.currentTimeMillis();
                    long discoverTime = 0;
                    while (true) {
                        try {
                            // A new packet for each receive resets the length to the full buffer;
                            // the shared buffer is decoded in addDetectedRobot on this thread
                            // before the next receive.
                            DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                            discoverySocket.receive(receivePacket);
                            String ipAddress = receivePacket.getAddress().getHostAddress();
                            // The reply's source address is the key, so a robot already found by
                            // MDNS or the earlier unicast round is not reported again.
                            Boolean isDiscovered = mAddressMap.get(ipAddress);
                            if (isDiscovered == null || !isDiscovered) {
                                mAddressMap.put(ipAddress, true);
                                addDetectedRobot(receivePacket);
                            } else {
                                Log.d(TAG, ipAddress + " already discovered via MDNS");
                            }

                            // Measure the discover time so the loop ends even if
                            // responses keep arriving
                            discoverTime = System.currentTimeMillis() - discoverStartTime;
                        } catch (SocketTimeoutException e) {
                            // discoverTime stays 0 only if the first receive timed out, meaning no
                            // reply; otherwise the model is refreshed with the replies that
                            // arrived.
                            if (discoverTime == 0) {
                                Log.i(TAG, "Broadcast timed out");
                            } else {
                                broadcastChangesToAppLayerRobotModel();
                            }
                            break;
                        }

                        if (discoverTime >= UDP_BROADCAST_TIMEOUT_MS) {
                            break;
                        }
                    }

                    // Update if the timer expired before the socket receive timeout
                    if (discoverTime > UDP_BROADCAST_TIMEOUT_MS) {
                        broadcastChangesToAppLayerRobotModel();
                    }
                } catch (SocketException se) {
                    Log.w(TAG, "Broadcast socket exception: " + se.getMessage());
                } finally {
                    discoverySocket.close();
                }
            } catch (SocketException e) {
                Log.e(TAG, "socket exception", e);
            } catch (IOException e) {
                Log.e(TAG, "io exception", e);
            }
            Log.d(TAG, "Finished executing udp broadcast. Starting unicast.");
            // Placed after both catch blocks, so the subnet unicast phase starts whether or not
            // the broadcast succeeded.
            new Thread(new UnicastExecutor(), NamedThreadFactory.platformThreadName("UnicastExecutor")).start();
        }
    }

    /**
     * First phase of a full scan: runs MDNS discovery for the MQTT service type. When it reports
     * addresses, they become the address map, are probed by unicast, and the broadcast phase then
     * starts on a new thread.
     */
    private class MDNSDiscoveryExecutor implements Runnable, MDNSServiceDiscovery.AssetsDiscoveredCallback {

        private DiscoveryScanner mService;

        MDNSDiscoveryExecutor() {
            mService = new MDNSServiceDiscovery(MDNS_DISCOVERY_SERVICE_TYPE, MDNSDiscoveryExecutor.this);
        }

        @Override
        public void run() {
            mService.start();
        }

        @Override
        public void assetsDiscovered(Map<String, Boolean> addresses, MDNSServiceDiscovery service) {
            if (mAppReference.get() == null) {
                return;
            }
            // The MDNS map replaces the current one, so addresses that answer the unicast round
            // below carry their true flag into the broadcast and subnet phases.
            mAddressMap = addresses;
            // Runs on whichever thread delivers this callback and blocks it for the whole unicast
            // phase, up to two rounds.
            doUnicastDiscovery();
            // After the unicast scan of the MDNS results, run the broadcast scan.
            new Thread(new BroadcastRunnable(), NamedThreadFactory.platformThreadName("BroadcastRunnable")).start();
        }

        public void stopDiscovery() {
            mService.finish();
        }
    }

    /**
     * Counts set bits by clearing the lowest one on each pass, e.g. 0x00FFFFFF gives 24. Only the
     * number of bits counts, not their position, so the byte order of the mask does not matter.
     */
    private int getNetworkPrefixLength(int networkMask) {
        int networkPrefixLength = 0;
        while (networkMask != 0) {
            networkMask = networkMask & (networkMask - 1);
            networkPrefixLength++;
        }

        return networkPrefixLength;
    }
}
