/*
 * Holds one immutable log request: two timestamps, client info, a numeric and a named log source,
 * a list of events and a quality-of-service tier. Equality, hashing and the text form all cover
 * the same seven fields, and any object field may be null.
 */
package garteto;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public final class AutoLogRequest extends LogRequest {

    public final long requestTimeMs;

    public final long requestUptimeMs;

    public final ClientInfo clientInfo;

    public final int logSource;

    public final String logSourceName;

    public final List<LogEvent> logEvents;

    public final QosTier qosTier;

    public AutoLogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, int logSource, String logSourceName, List logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show up in equals, hashCode and toString.
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }

        if(o instanceof LogRequest) {
            AutoLogRequest other = (AutoLogRequest)o;
            // Fields are compared one by one; two null object fields count as equal, while a null
            // on only one side makes the requests differ.
            return this.requestTimeMs == other.requestTimeMs
                    && this.requestUptimeMs == other.requestUptimeMs
                    && (this.clientInfo == null ? other.clientInfo == null : this.clientInfo.equals(other.clientInfo))
                    && this.logSource == other.logSource
                    && (this.logSourceName == null ? other.logSourceName == null : this.logSourceName.equals(other.logSourceName))
                    && (this.logEvents == null ? other.logEvents == null : this.logEvents.equals(other.logEvents))
                    && (this.qosTier == null ? other.qosTier == null : this.qosTier.equals(other.qosTier));
        }

        return false;
    }

    @Override
    public int hashCode() {
        long requestTime = this.requestTimeMs;
        long requestUptime = this.requestUptimeMs;
        // Each long is folded to an int by XORing its high and low 32 bits, so 0x100000002 gives 1
        // ^ 2 = 3. Every field is then XORed in and multiplied by 1000003 in turn, so field order
        // changes the result.
        int hash = ((int)(requestTime ^ requestTime >>> 32) ^ 1000003) * 1000003;
        hash = (hash ^ (int)(requestUptime ^ requestUptime >>> 32)) * 1000003;
        hash = (hash ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 1000003;
        hash = (hash ^ this.logSource) * 1000003;
        hash = (hash ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003;
        hash = (hash ^ (this.logEvents == null ? 0 : this.logEvents.hashCode())) * 1000003;
        // The last field is XORed without a final multiply; null fields add 0, matching the null
        // handling in equals.
        return hash ^ (this.qosTier != null ? this.qosTier.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LogRequest{requestTimeMs=");
        builder.append(this.requestTimeMs);
        builder.append(", requestUptimeMs=");
        builder.append(this.requestUptimeMs);
        builder.append(", clientInfo=");
        builder.append(this.clientInfo);
        builder.append(", logSource=");
        builder.append(this.logSource);
        builder.append(", logSourceName=");
        builder.append(this.logSourceName);
        builder.append(", logEvents=");
        builder.append(this.logEvents);
        builder.append(", qosTier=");
        builder.append(this.qosTier);
        builder.append("}");
        return builder.toString();
    }
}
