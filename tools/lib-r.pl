#!/usr/bin/perl
# Writes, for each library package, a small R.java with only the symbols its R.txt lists, each pointing at
# the app's merged R (symbols the merged table lacks are skipped).
# Args: app R.java, app package, output folder, unpacked AAR folders.
use strict;
use warnings;
my ($app_r, $app_pkg, $out, @aars) = @ARGV;
my (%have, $class);
open my $in, '<', $app_r or die "$app_r: $!";
while (<$in>) {
  $class = $1 if /public static final class (\w+) \{/;
  $have{"$class.$2"} = 1 if defined $class && /public static final int(\[\])?\s+(\w+)\s*=/;
}
close $in;
my %lines;
for my $aar (@aars) {
  next unless -f "$aar/R.txt" && -f "$aar/AndroidManifest.xml";
  open my $m, '<', "$aar/AndroidManifest.xml" or next;
  my ($pkg) = join('', <$m>) =~ /package="([^"]+)"/;
  close $m;
  next if !$pkg || $pkg eq $app_pkg;
  open my $r, '<', "$aar/R.txt" or next;
  while (<$r>) {
    my ($type, $kind, $name) = /^(int(?:\[\])?) (\w+) (\w+)/ or next;
    next unless $have{"$kind.$name"};
    $lines{$pkg}{$kind}{$name} = "    public static final $type $name = $app_pkg.R.$kind.$name;";
  }
  close $r;
}
for my $pkg (sort keys %lines) {
  my $dir = "$out/" . ($pkg =~ s/\./\//gr);
  system('mkdir', '-p', $dir);
  open my $o, '>', "$dir/R.java" or die "$dir: $!";
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $kind (sort keys %{$lines{$pkg}}) {
    print $o "  public static final class $kind {\n";
    print $o "  $_\n" for map { $lines{$pkg}{$kind}{$_} } sort keys %{$lines{$pkg}{$kind}};
    print $o "  }\n";
  }
  print $o "}\n";
  close $o;
}
