// Stand-in for a library checks holder that R8 merged into app/util.ChannelFlows (held in a field only).
package common

class Checks
