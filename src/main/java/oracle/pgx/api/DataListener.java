package oracle.pgx.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * Describes a data listener of an async session: its address, port, creation time and timeout.
 */
public class DataListener implements Serializable {
  /**
   * Creation time in milliseconds since epoch; expiry is computed as openTime plus timeoutMs.
   */
  private long openTime;
  private int timeoutMs;
  private String addr;
  private int port;

  /**
   * Empty constructor for DataListener objects.
   */
  public DataListener() {}

  /**
   * Constructor for DataListener objects.
   * @param address the address of the DataListener
   * @param port the port of the DataListener
   * @param createTimeMs the creation time of the data listener, represented in milliseconds since epoch.
   * @param timeoutMs the ms delta between the creation time of the data listener and the expiration time
   */
  public DataListener(String address, int port, long createTimeMs, int timeoutMs) {
    this.addr = address;
    this.port = port;
    this.openTime = createTimeMs;
    this.timeoutMs = timeoutMs;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, e.g. "{1000, 500, host, 8080}", with no field names.
    return "{" + openTime + ", " + timeoutMs + ", " + addr + ", " + port + "}";
  }

  /**
   * Return the creation time of the Data Listener instance.
   * @return Data Listener creation time (Unix Timestamp/Epoch time, in milliseconds)
   */
  public long getOpenTimeMs() {
    return openTime;
  }

  /**
   * Set the creation time of the Data Listener.
   * @param time the Data Listener creation time (Unix Timestamp/Epoch time, in milliseconds)
   */
  public void setOpenTimeMs(long time) {
    // No check against the current clock; a past value makes isExpired true sooner.
    openTime = time;
  }

  /**
   * Return the timeout of the Data Listener.
   * @return time (int) after which the Data Listener returned from creation is considered dead
   * from the time of openTime
   */
  public int getTimeoutMs() {
    return timeoutMs;
  }

  /**
   * Set the timeout of the Data Listener in milliseconds from its openTime.
   * @param time Data Listener expiration time
   */
  public void setTimeoutMs(int time) {
    timeoutMs = time;
  }

  /**
   * Returns the Data Listener's address.
   * @return Data Listener address
   */
  public String getAddress() {
    return addr;
  }

  /**
   * Set the Data Listener address.
   * @param address Data Listener address
   */
  public void setAddress(String address) {
    addr = address;
  }

  /**
   * Returns the Data Listener port.
   * @return Data Listener port
   */
  public int getPort() {
    return port;
  }

  /**
   * Set the Data Listener port.
   * @param port Data Listener port
   */
  public void setPort(int port) {
    this.port = port;
  }

  /**
   * Determine whether the timeout of this Data Listener has elapsed since its open time.
   *
   * @return true if the Data Listener is expired, false otherwise
   */
  @JsonIgnore
  public boolean isExpired() {
    // Strictly less-than, so at exactly openTime + timeoutMs the listener still counts as live;
    // e.g. open 1000, timeout 500 expires from 1501. The sum is a long, so an int timeout cannot
    // overflow it.
    return openTime + timeoutMs < System.currentTimeMillis();
  }
}
